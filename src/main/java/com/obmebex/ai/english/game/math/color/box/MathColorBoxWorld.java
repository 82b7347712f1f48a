/*
 * Runs a three-round color matching game in which the child drags the right object onto a
 * highlighted box. onEnter starts a fixed stage sequence: a transition, IntroStep to reveal boxes
 * and drop objects, then one PutStep per box index, then CompleteStep, each stage ending with
 * nextStage. The boxes, objects and selectedIndex fields are shared by every stage and by
 * BoxDragListener, which calls back into the current PutStep to judge a drop. On TV launches a
 * focus-based input manager replaces touch dragging in each round.
 */
package com.obmebex.ai.english.game.math.color.box;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import core.engine.gdx.entity.touch.ActivityRemover;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色盒子配对游戏
 */
public class MathColorBoxWorld extends BaseAiEnglishGameWorld<MathColorBoxGame, MathColorBoxAsset> {

    /**
     * Kept in creation order, so box i sits at box_pos(i + 1), carries user data i and the tag
     * from color(i + 1)_name; PutStep(n) always targets boxes.get(n).
     */
    private EntityList<SpineAnimationEntity> boxes;
    /**
     * Shuffled once in init and shrunk by placeCorrect, so each later round offers fewer objects.
     */
    private EntityList<SpriteEntity> objects;

    private List<String> voiceNames;

    /**
     * 当前选中的index
     */
    private int selectedIndex;

    // 容器数量
    private final int boxCount = 3;

    // 物体原始位置的属性键
    private final String originPositionKey = "ORIGIN_POSITION";

    public MathColorBoxWorld(MathColorBoxAsset asset) {
        super(asset);

    }


    /**
     * Runs one PutStep per box index 0 to 2, matching boxCount, then CompleteStep; runStages runs
     * them in this order.
     */
    private void isDesktopDevice() {

        runStages(new SpineAnimationPlayer(this, "scene_transition", "scene_desk").withSound(SoundEffects.TRANSITION).withVoice(getInstruction("start")),
                new MathColorBoxWorld.IntroStep(),
                new MathColorBoxWorld.PutStep(0),
                new MathColorBoxWorld.PutStep(1),
                new MathColorBoxWorld.PutStep(2),
                new MathColorBoxWorld.CompleteStep());
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // The stage sequence starts only after the base class entry work has run.
        isDesktopDevice();


    }

    @Override
    protected void triggerIdleHint() {

        // Replays the current round's three-part prompt; with selectedIndex 0 it plays put1.1,
        // color1_voice, then put1.2, the same sequence PutStep.execute starts with.
        playMedia(new MediaAction[] {new AudioSequence(asset.getInstructionAudio("math.color.box.put" + (selectedIndex + 1) + ".1", new String[] {"aienglish/voice/instruction/game"}),
                asset.getAudio("color" + (selectedIndex + 1) + "_voice"),
                asset.getInstructionAudio("math.color.box.put" + (selectedIndex + 1) + ".2", new String[] {"aienglish/voice/instruction/game"}))});
    }

    @Override
    public void init() {
        super.init();

        // 初始化容器动画
        boxes = new EntityList<SpineAnimationEntity>();
        for (int i = 0; i < boxCount; ++i) {
            // Every box shares the same "box" Spine asset; they stay hidden until IntroStep shows
            // them.
            SpineAnimationEntity entity = new SpineAnimationEntity(asset.getSpine("box"));
            entity.setLocation(findEntity("box_pos" + (i + 1)).getPosition());
            entity.setVisible(false);
            entity.setUserData(i);
            // The tag is this box's color name text, which BoxDragListener compares with the
            // dropped object's tag.
            entity.setTag(asset.getText("color" + (i + 1) + "_name"));
            addEntity(entity);
            boxes.add(entity);
        }


        // 初始化物体
        objects = new EntityList<SpriteEntity>();
        for (int i = 0; i < boxCount; ++i) {
            // The cast assumes each object entry was loaded as a SpriteEntity; objects stay hidden
            // and non-interactive until later stages turn them on.
            SpriteEntity entity = (SpriteEntity) findEntity("object" + (i + 1));
            entity.setVisible(false);
            entity.setInteractive(false);
            entity.setUserData(i);
            entity.setZOrder(1);
            objects.add(entity);
        }

        // 随机化
        objects.shuffle();

        // 保存原始位置信息
        objects.each((EntityCallback.Handler<SpriteEntity>) entity -> {
            // The anchor is captured here, before IntroStep drops the objects, so returnToOrigin
            // moves an object back to this init-time spot.
            entity.setProperty(originPositionKey, entity.getAnchorPosition());
        });

        // 初始化voiceNames
        voiceNames = new ArrayList<String>();
        voiceNames.add("color1_voice");
        voiceNames.add("color2_voice");
        voiceNames.add("color3_voice");
    }

    @Override
    public void scheduleTimers() {
        // Each run calls showDragHint for every object and box pair: 3 objects times 3 boxes gives
        // 9 calls, or 3 once two objects have been placed.
        scheduleRepeat(() -> {
            for (SpriteEntity object : objects) {
                for (SpineAnimationEntity box : boxes) {
                    showDragHint(object, box);
                }
            }
        }, 5, 5);
    }

    //第一步： 依次显示容器并播放动画，物品依次落下
    private class IntroStep extends GameStage {

        @Override
        public void execute() {


            //  显示盒子并播放effect动画
            boxes.execute((e) -> {
                e.setVisible(true);
                e.setAnimation("effect");
                e.play();
            }, 0.15f);

            // 物品下落动画
            objects.reverse().execute((EntityAction.Handler<SpriteEntity>) e -> {
                e.setVisible(true);
                e.moveToY(getGroundY() + e.getHeight() / 2, 0.5f).ease(aurelienribon.tweenengine.equations.Back.INOUT);
            }, 0.15f);


            whenFinished(() -> {

                // On TV all boxes fade to 0 over 0.25, and the stage advances after 0.26, just
                // after the fade ends; each round's focus handler fades its own box back in.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    boxes.invokeEach(Entity::fadeTo, 0f, 0.25f);

                    runLater(() -> {
                        nextStage();
                    }, 0.26f);
                } else {
                    nextStage();
                }

            });
        }
    }

    // 第二步： 物品可拖拽区
    class PutStep extends GameStage {
        /**
         * Round number, also the target box index; the audio names use index + 1.
         */
        private int index;

        public PutStep(int index) {
            this.index = index;
        }

        /**
         * Set in execute and read by BoxDragListener to check the drop target, and by the TV focus
         * handler.
         */
        SpineAnimationEntity boxEntity;

        // 拖拽监听需要访问所属的游戏世界
        public MathColorBoxWorld getWorld() {
            return MathColorBoxWorld.this;
        }

        @Override
        public void execute() {

            // Lets triggerIdleHint replay this round's prompt.
            selectedIndex = index;

            // 当前需要放置的容器
            boxEntity = boxes.get(index);




            // Each round resets every remaining object's listeners; clearListeners drops the
            // previous round's BoxDragListener, which still points at the earlier PutStep and its
            // box.
            objects.apply((EntityAction.Handler<SpriteEntity>) e -> {
                SpriteEntity object = (SpriteEntity) e;
                object.clearListeners();
                object.enable();
                object.addListener(new ActivityRemover(1000, 1, 0.5f));
                object.addComponent(new EntityColor(1.1f));
                object.addListener(new BoxDragListener(this, object));
                object.addComponent(new DragListener());
            });


            // 教学音：put1.1、color1_voice、put1.2
            playMedia(new MediaAction[] {new AudioSequence(asset.getInstructionAudio("math.color.box.put" + (index + 1) + ".1", new String[] {"aienglish/voice/instruction/game"}),
                    asset.getAudio("color" + (index + 1) + "_voice"),
                    asset.getInstructionAudio("math.color.box.put" + (index + 1) + ".2", new String[] {"aienglish/voice/instruction/game"}))});



            //启用输入
            enableInput();


            //设置闲置提示
            whenFinished(() -> {

                // Idle hints are scheduled only after the stage's current actions finish, and the
                // timer restarts from there.
                scheduleIdleHint(10, 10);
                resetIdleTimer();

            });

            if (LaunchConfig.launchType == LaunchType.TV) {
                // On focus the current box fades back to full opacity, since IntroStep faded all
                // boxes out on TV.
                RoundTVIM helpTVIM = new RoundTVIM(MathColorBoxWorld.this) {
                    @Override
                    public void onFocus() {
                        super.onFocus();
                        boxEntity.fadeTo(1.0F, 0.25f);
                    }
                };

                // Focus moves among this round's box and the remaining objects; Enter drags the
                // focused object to the focus target, with no wrap-around.
                helpTVIM.setTargets(boxEntity, objects);

                helpTVIM.setFocusScale(1.5f);
                helpTVIM.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                helpTVIM.setLoop(false);
                registerInputManager(TVIMKey.class, helpTVIM);
            }


        }



        /**
         * 查找最近的容器
         */
        final SpineAnimationEntity findNearestBox(SpriteEntity entity) {
            // 在所有容器中筛选出与entity匹配的容器，若有多个，返回离entity锚点最近的一个
            EntityList<SpineAnimationEntity> validCandidates = (EntityList<SpineAnimationEntity>) boxes.filter(new BoxOverlapFilter(entity));


            // With no overlapping box the result is null; with one it is returned; with more they
            // are sorted by distance from box position to the object's anchor, so boxes at
            // distances 120 and 40 give the one at 40.
            switch (validCandidates.size()) {
                case 0:
                    return null;
                case 1:
                    return validCandidates.get(0);
                default:
                    return validCandidates.sortWith((SpineAnimationEntity a, SpineAnimationEntity b) -> {
                        return Float.compare(a.getPosition().dst(entity.getAnchorPosition()), b.getPosition().dst(entity.getAnchorPosition()));
                    }).first();
            }
        }

        /**
         * 返回原始位置
         */
        final void returnToOrigin(SpriteEntity entity, SpineAnimationEntity box) {
            // A null box means the object was dropped on no box, so it goes back silently; a
            // non-null box means a wrong box, which also plays the wrong sound and the error
            // effect.
            if (box != null) {
                SoundEffects.WRONG.play(game);
                AiEffects.ERROR.trigger(game);
            }
            // The object stays disabled until the 0.5 second move back ends.
            entity.disable();
            entity.moveTo((Vector2) entity.getProperty(originPositionKey), 0.5f).onComplete(() -> {
                entity.enable();
            });
        }

        /**
         * 放置正确后的效果
         */
        final void placeCorrect(SpriteEntity entity, SpineAnimationEntity box) {

            // Input, the idle timer and all objects are turned off until the next PutStep enables
            // the remaining objects again.
            disableInput();
            stopIdleTimer();


            // 禁用所有可拖拽物体
            objects.each((EntityCallback.Handler<SpriteEntity>) Entity::disable);

            // After the 0.5 second move onto the box, the success animation plays at the box
            // scaled to 0.4, then the correct sound, then this round's color voice, and only then
            // does the next stage start.
            entity.tweenTo(box.getPosition(), 0.5f).onComplete(() -> {

                AnimationNames.SUCCESS.scaled(0.4f).playAt(game, box.getX(), box.getY());
                SoundEffects.CORRECT.play(game);

                playThen(asset.getAudio("color" + (index + 1) + "_voice"), () -> {
                    nextStage();
                });
            });

            // 移除当前物体
            objects.remove(entity);
        }

    }

    // 第三步：结束
    private class CompleteStep extends GameStage {

        @Override
        public void execute() {



            // The game's final stage ends only after the "complete" instruction has played.
            playThen(getInstruction("complete"), () -> {

                nextStage();

            });
        }
    }

}
