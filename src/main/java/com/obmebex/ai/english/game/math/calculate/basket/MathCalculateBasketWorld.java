/*
 * Runs a counting and subtraction scene in which the actor carries objectCount objects and the
 * player drags firstNumber of them into a container. init() picks the numbers, builds one sprite
 * per object bound to an actor bone, and sets up the actor and container frames and five container
 * slots. start() then queues the stages: transition, actor entry, container entry, a count of all
 * objects, the drag stage, a count of the objects left, and a spoken equation. The stages share
 * objects, attachmentSlots and the three counts, and the drag stage shrinks objects and
 * attachmentSlots as items are dropped.
 */
package com.obmebex.ai.english.game.math.calculate.basket;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.VoiceCues;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.ai.english.widget.NumberBoard;
import com.obmebex.ai.english.widget.NumberCircle;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.link.EntityLink;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import com.esotericsoftware.spine.Bone;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.function.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MathCalculateBasketWorld extends BaseAiEnglishGameWorld<MathCalculateBasketGame, MathCalculateBasketAsset> {

    /**
     * Property keys set on each object sprite: its saved anchor position, its starting z-order,
     * and the bone follower that is re-attached after a failed drop.
     */
    private static final String ORIGIN_POSITION_KEY = "ORIGIN_POSITION";
    private static final String ORIGIN_Z_ORDER_KEY = "ORIGIN_Z_ORDER";
    private static final String LINK_KEY = "LINK";

    /**
     * Always related by objectCount = firstNumber + answerCount, so firstNumber is also the number
     * of drops the drag stage needs.
     */
    private int firstNumber;
    private int answerCount;
    private int objectCount;
    private String characterName;

    private SpineAnimationEntity actorAnimation;
    private SpineAnimationEntity containerAnimation;
    private EntityList<SpriteEntity> objects;

    /**
     * Container bones att1 to att5; each successful drop removes the bone it used, so no two
     * dropped items share a slot.
     */
    private List<Bone> attachmentSlots;

    public MathCalculateBasketWorld(MathCalculateBasketAsset data) {
        super(data);
    }

    /**
     * Stage order matters: both CountSequence stages capture the objects list when built, so
     * init() must have filled it first. MoveSequence later removes dropped items from that same
     * list instance.
     */
    private void createHintEntity() {
        setStages(new SpineAnimationPlayer(this, "scene_transition"), new EntrySequence(), new ExitSequence(), new CountSequence(this, objects, 1), new MoveSequence(), new CountSequence(this, objects, 2), new IntroSequence());
    }

    @Override
    public void start() {
        super.start();

        createHintEntity();
    }

    @Override
    public void init() {
        super.init();
        String[] characters = game.getParams();
        characterName = characters[0];

        hideNonSceneEntities();

        actorAnimation = (SpineAnimationEntity) findEntity("actor");
        containerAnimation = (SpineAnimationEntity) findEntity("container");


        // The "ginger" character always gets fixed counts of 9, 1 and 8, so a single drop ends the
        // drag stage.
        if (characterName.equals("ginger")) {
            objectCount = 9;
            firstNumber = 1;
            answerCount = 8;
        } else {
            // Example: objectCount 5 and firstNumber 2 give answerCount 3, and the drag stage ends
            // after two drops.
            objectCount = RandomUtil.randomInt(3, 5, true);
            firstNumber = RandomUtil.randomInt(1, objectCount - 1, true);
            answerCount = objectCount - firstNumber;
        }

        objects = new EntityList<SpriteEntity>();

        for (int i = 0; i < objectCount; i++) {
            // 生成物品实体
            SpriteEntity objectItem = new SpriteEntity(asset.getTexture("object"));
            // Object i uses the actor's slot "att" + (i + 1) for its layer, so object 0 is drawn
            // at slot att1's depth.
            objectItem.setZOrder(actorAnimation.getSlotZOrder("att" + (i + 1)));
            objectItem.setVisible(false);
            objectItem.setEnabled(false);
            addEntity(objectItem);

            // 绑定实体到指定位置
            float offset = RandomUtil.randomFloat(-10.0F, 10.0F);
            // Each object follows its actor bone every update; offset is drawn once per object and
            // captured here, so its tilt stays fixed while the bone moves.
            EntityLink link = new EntityLink(actorAnimation.getBone("att" + (i + 1))) {
                @Override
                public void update(Entity e) {
                    e.setX(bone.getSkeleton().getX() + bone.getWorldX());
                    e.setY(bone.getSkeleton().getY() + bone.getWorldY());
                    e.setRotation(-bone.getWorldRotationX() + offset);
                }
            };
            objectItem.addListener(link);
            // Kept on the sprite because onTouchDown clears all listeners, and a failed drop must
            // re-attach this exact follower.
            objectItem.setProperty(LINK_KEY, link);

            // 备份初始图层
            objectItem.setProperty(ORIGIN_Z_ORDER_KEY, objectItem.getZOrder());

            objects.add(objectItem);
        }

        // 每一项对应一个单独的帧
        int frameCount = actorAnimation.getKeyFrames().length;
        AnimationFrame[] actorFrames = new AnimationFrame[frameCount];
        for (int i = 0; i < frameCount; i++) {
            // Example: with three key frames the frames are (0,0,1), (1,1,2) and (2,2,3).
            actorFrames[i] = new AnimationFrame(i, i, i + 1);
        }
        actorAnimation.setFrames(actorFrames);

        // 记录所有附件动画槽
        attachmentSlots = new ArrayList<Bone>();
        // Always five container slots, whatever objectCount is.
        for (int i = 1; i <= 5; i++) {
            attachmentSlots.add(containerAnimation.findBone("att" + i));
        }

        // 容器动画同样每一项对应一个单独的帧
        int containerFrameCount = containerAnimation.getKeyFrames().length;
        AnimationFrame[] containerFrames = new AnimationFrame[containerFrameCount];
        for (int i = 0; i < containerFrameCount; i++) {
            containerFrames[i] = new AnimationFrame(i, i, i + 1);
        }
        containerAnimation.setFrames(containerFrames);
    }

    @Override
    public void autoPlay() throws Exception {
        // 自动演示：点击随机目标或把随机物品拖进容器
        runRepeatedly(new Runnable() {
            @Override
            public void run() {
                // Checks the current stage on each run: a count stage gets a click on a random
                // target, and the drag stage gets a random remaining object dragged to the
                // container's anchor.
                if (getCurrentStage() instanceof CountSequence) {
                    simulateClick(RandomUtil.pick(((CountSequence) getCurrentStage()).getTargets()));
                }
                if (getCurrentStage() instanceof MoveSequence) {
                    simulateDrag((Entity) RandomUtil.pick(objects), containerAnimation.getAnchorPosition());
                }
            }
        }, 4.0F, 2.0F);
    }

    /**
     * Shows the objects and the actor, then plays the actor's "in" animation with the scene and
     * actor sounds.
     */
    private class EntrySequence extends GameStage {

        @Override
        public void enter() {
            objects.each((EntityAction<SpriteEntity>) Entity::show);
            actorAnimation.setVisible(true);
            // play in
            actorAnimation.setAnimation("in");
            // The listener removes itself first, so it fires only once. It then starts the eye
            // blink every 3 seconds on top of a looping idle before advancing.
            actorAnimation.setAnimationListener((AnimationListener) entity -> {
                actorAnimation.clearAnimationListener();
                actorAnimation.setSecondaryAnimation("eye", true);
                actorAnimation.setSecondaryInterval(3.0f);
                actorAnimation.playMain("idle", true);
                actorAnimation.play();
                nextStage();
            });
            actorAnimation.play();

            SoundEffects.sceneIn.play(game);
            SoundEffects.actorIn.play(game);
        }
    }

    /**
     * Shows the container and plays its "in" animation, advancing only when that animation ends.
     */
    private class ExitSequence extends GameStage {

        @Override
        public void enter() {

            containerAnimation.setVisible(true);
            containerAnimation.playAnimation("in", new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            });
            SoundEffects.containerIn.play(game);
        }
    }

    /**
     * Number-board counting stage over the shared objects list; stage 1 counts every object and
     * stage 2 counts those left after the drags.
     */
    private class CountSequence extends NumberBoardLevel<SpriteEntity> {

        // 关卡序号 从1开始计数
        private int stage;

        CountSequence(JadeWorld world, List<SpriteEntity> template, int stage) {
            super(world, template);
            this.stage = stage;

        }


        /**
         * Called when counting succeeds. Advancing waits 1 second, is then queued on the task
         * queue, and then waits until all media finishes. The animation, sounds and board locking
         * below start at once.
         */
        @Override
        public void runAfterDelay(final Runnable runnable) {
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    getTaskQueue().enqueue(new Runnable() {
                        @Override
                        public void run() {
                            MathCalculateBasketWorld.this.runAfterMedia(world::nextStage);
                        }
                    });
                }
            }, 1.0f);

            actorAnimation.resetTracks();
            // After the "right" reaction the actor returns to idle and restarts the eye blink on
            // track 1, repeating every 3 seconds.
            actorAnimation.playAnimation("right", new Runnable() {
                @Override
                public void run() {
                    actorAnimation.switchAnimation("idle", true);
                    actorAnimation.playOnTrack(1, "eye").repeat(-1, 3.0f);
                }
            });
            SoundEffects.CORRECT.play(game);

            // 播放数字音效
            if (stage == 1) {
                // Stage 1 speaks the full object count; any other stage speaks answerCount, the
                // number left after the drags.
                playMedia(new CountMusicBuilder(objectCount, characterName).build(game));
            } else {
                playMedia(new CountMusicBuilder(answerCount, characterName).build(game));
            }

            // 禁用数字板
            for (Entity board : findEntities(new Predicate<Entity>() {
                @Override
                public boolean test(Entity input) {
                    return input instanceof NumberBoard;
                }
            })) {
                // Every NumberBoard in the world is disabled, so no further taps reach the board
                // while the stage winds down.
                board.setEnabled(false);
            }

        }

        @Override
        public void start() {
            super.start();

            // Stage 1 plays the transition cue and then the "count1" instruction in sequence.
            switch (stage) {
                case 1:
                    MediaAction next = new AudioSequence(VoiceCues.nextOneTransitionCue.create(game), getInstruction("count" + stage));
                    playMedia(next);
                    break;
                case 2:
                    getAudioAction("count" + stage);
                    break;
            }

            // On TV launches a fresh key manager is registered on each entry, replacing the one
            // used by the earlier stage.
            if (LaunchConfig.launchType == LaunchType.TV) {
                // 切换到 TV 按键管理器
                TvEntityManager manager = new TvEntityManager(world);
                world.registerManager(TVIMKey.class, manager);
            }
        }


        @Override
        public void animateIn(Entity entity, int index, Runnable end) {
            // Recolors only the newest number circle, the one just added for this entity.
            super.animateIn(entity, index, end);

            NumberCircle circle = (NumberCircle) getNumberCircles().last();
            com.esotericsoftware.spine.Animation.ColorTimeline timeline = circle.getSkeletonHelper().findColorTimeline(circle.getAnimationName(), "circle");
            // 颜色关键帧每5个值为一组，改为红色
            for (int i = 0; i < timeline.getFrames().length; i++) {
                // In each group of five values, positions 1 to 3 are set and positions 0 and 4 are
                // left unchanged. For ten values, indices 1 and 6 become 1.0, and indices 2, 3, 7
                // and 8 become 0.0.
                switch (i % 5) {
                    case 1:
                        timeline.getFrames()[i] = 1.0F;
                        break;
                    case 2:
                    case 3:
                        timeline.getFrames()[i] = 0.0F;
                        break;
                }
            }
            ((NumberCircle) getNumberCircles().last()).findSlot("bubble").getColor().set(com.badlogic.gdx.graphics.Color.RED);

            // index is the count reached so far, so its number voice is queued together with the
            // count sound.
            new NumberMusicBuilder(index).queue(game);
            SoundEffects.numberCount.play(game);
        }

    }

    // 把物品拖进篮子的关卡
    private class MoveSequence extends GameStage {

        @Override
        public void enter() {

            // arg1 uses the singular name only when firstNumber is 1; otherwise it uses the
            // grammar tool's plural. zhnumber for "ginger" with 1 becomes "ginger.1".
            playMedia(getVoiceAction("move")
                    .withParams(new VoiceParams().put("zhnumber", characterName + "." + firstNumber).put("arg1",
                            firstNumber == 1 ? characterName : GameContext.grammarTool.pluralOf(characterName))).withSpeaker(getNarrator()));

            prepareInput();

            // Components are cleared before the touch and drag listeners are added to each object.
            objects.each((EntityAction<SpriteEntity>) Entity::clearComponents);
            objects.eachIndexed(new EntityCallback.Indexed<SpriteEntity>() {
                @Override
                public void call(final SpriteEntity entity, int index, int total) {
                    entity.setEnabled(true);
                    entity.addTouchListener(new ClickListener() {
                        @Override
                        public void onTouchDown(Entity sender, float x, float y) {
                            // Removes the bone follower, so the bone no longer overrides the
                            // dragged position. The follower stays stored under LINK_KEY for a
                            // return.
                            sender.clearActions();
                            // A copy is saved, so later movement of the sprite cannot change the
                            // stored return point.
                            sender.setProperty(ORIGIN_POSITION_KEY, sender.getAnchorPosition().cpy());
                        }

                        @Override
                        public void onTouchUp(final Entity target, float x, float y) {
                            // The sprite stays disabled while it animates. It is re-enabled only
                            // after a failed drop returns it home; a dropped item is never
                            // re-enabled.
                            target.setEnabled(false);

                            if (target.overlaps(containerAnimation)) {
                                final Vector2 entitySize = target.getAnchorPosition();

                                // 随机找一个附件槽，并设置物品属性
                                final Bone bone = attachmentSlots.get(RandomUtil.randomInt(0, attachmentSlots.size() - 1, true));
                                // The chosen bone is taken out of the pool, so the next drop picks
                                // from the slots that remain.
                                attachmentSlots.remove(bone);
                                target.setXAt(bone.getSkeleton().getX() + bone.getWorldX(), Entity.CENTER);
                                target.setYAt(bone.getSkeleton().getY() + bone.getWorldY(), Entity.BOTTOM);
                                // Layers the item at the depth of the container slot that owns the
                                // chosen bone.
                                target.setZOrder(containerAnimation.getSlotZOrder(bone.getData().getName()));

                                // 让物品飞入到指定槽里
                                target.tweenSizeAlt(entitySize.x, 0.5f).ease(aurelienribon.tweenengine.equations.Linear.INOUT);
                                // When the tween ends, the container plays "drop" and the item
                                // begins following its container bone, tilted 90 degrees from the
                                // bone's rotation.
                                target.tweenOriginPoint(entitySize.y, 0.5f).ease(aurelienribon.tweenengine.equations.Quad.IN).setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        containerAnimation.triggerAnimation("drop");
                                        SoundEffects.itemDrop.play(game);
                                        target.addListener(new EntityLink(bone) {

                                            @Override
                                            public void update(Entity e) {
                                                e.setXAt(bone.getSkeleton().getX() + bone.getWorldX(), Entity.CENTER);
                                                e.setYAt(bone.getSkeleton().getY() + bone.getWorldY(), Entity.BOTTOM);
                                                e.setRotation(bone.getWorldRotationX() - 90f);
                                            }
                                        });
                                    }
                                });

                                // Removal makes objects.size() count the undropped items. With 5
                                // objects and answerCount 3, the second drop brings the size to 3
                                // and ends the stage.
                                objects.remove(target);
                                if (objects.size() == answerCount) {
                                    // The remaining items are disabled and stripped, so they
                                    // cannot be dragged during the 1.5 second wait before
                                    // advancing.
                                    objects.each((EntityAction<SpriteEntity>) Entity::disable);
                                    objects.each((EntityAction<SpriteEntity>) Entity::clearComponents);
                                    // 拖够数量，完成拖拽
                                    SoundEffects.complete.play(game);
                                    runDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            nextStage();
                                        }
                                    }, 1.5f);

                                }

                            } else {

                                SoundEffects.WRONG.play(game);

                                // 回到原来位置
                                target.setAlignedVectorAt((Vector2) target.getProperty(ORIGIN_POSITION_KEY), 0.5f).setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        // Only after the return tween does the item re-attach its
                                        // actor follower, restore its saved layer and accept
                                        // touches again.
                                        target.addListener((EntityLink) target.getProperty(LINK_KEY));
                                        target.setZOrder((Integer) target.getProperty(ORIGIN_Z_ORDER_KEY));
                                        target.setEnabled(true);
                                    }
                                });
                            }
                        }

                    });
                    // The drag listener is added after the click listener, so every object gets
                    // both touch listeners.
                    entity.addTouchListener(new DragListener());
                }
            });

            if (LaunchConfig.launchType == LaunchType.TV) {
                // 切换到 TV 按键管理器
                TvEntityManager manager = new TvEntityManager(world) {

                    @Override
                    public boolean onSelect() {
                        // 确认时把光标移到容器位置
                        MathCalculateBasketWorld.this.moveCursor(containerAnimation.getPosition());
                        // On TV the cursor is moved onto the container before the default confirm
                        // runs.
                        return super.onSelect();
                    }
                };
                world.registerManager(TVIMKey.class, manager);
            }
        }
    }

    /**
     * Shows and speaks the equation objectCount - firstNumber = answerCount one symbol at a time,
     * then advances.
     */
    private class IntroSequence extends GameStage {

        private List<String> labels;
        private List<SpriteEntity> entities;

        @Override
        public void enter() {

            // Each number needs a texture named by its decimal value, such as "5", in the asset.
            List<Integer> nums = new ArrayList<Integer>();
            nums.add(objectCount);
            nums.add(firstNumber);
            nums.add(answerCount);

            entities = new ArrayList<SpriteEntity>();
            // 创建数字
            for (int i = 0; i < nums.size(); i++) {
                SpriteEntity item = new SpriteEntity(asset.getTexture(String.valueOf(nums.get(i))));
                item.setScale(0.8f);
                item.setVisible(false);
                // Numbers go to position_1, position_3 and position_5 (i * 2 + 1), leaving the
                // even positions for the signs.
                item.setAnchorPosition(findEntity("position_" + (i * 2 + 1)).getAnchorPosition());
                addEntity(item);
                entities.add(item);
            }

            // 创建符号
            SpriteEntity sub = new SpriteEntity(asset.getTexture("sub"));
            sub.setScale(0.5f);
            Entity subPosition = findEntity("position_2");
            sub.setAnchorPosition(subPosition.getAnchorPosition());
            sub.setVisible(false);
            addEntity(sub);
            // Inserting at indices 1 and 3 makes entities line up with labels. With 5, 2 and 3 the
            // order is 5, sub, 2, equal, 3.
            entities.add(1, sub);

            SpriteEntity equal = new SpriteEntity(asset.getTexture("equal"));
            equal.setScale(0.5f);
            Entity equalPosition = findEntity("position_4");
            equal.setAnchorPosition(equalPosition.getAnchorPosition());
            equal.setVisible(false);
            addEntity(equal);
            entities.add(3, equal);


            labels = new ArrayList<String>();
            labels.add(String.valueOf(objectCount));
            labels.add("sub");
            labels.add(String.valueOf(firstNumber));
            labels.add("equal");
            labels.add(String.valueOf(answerCount));

            playItem(0);
        }

        /**
         * Even indices hold numbers and use number voices; odd indices hold "sub" or "equal" and
         * use word voices. Each entity is revealed and lifted to 100 above the baseline when its
         * voice starts playing.
         */
        private void playItem(final int index) {
            String label = labels.get(index);
            MediaHandle handle;
            if (index % 2 == 0) {
                handle = asset.getNumberVoice(Integer.valueOf(label));
                handle.addListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        SpriteEntity e = entities.get(index);
                        e.setVisible(true);
                        e.tweenOriginPoint(getBaseline() + 100, .3f);
                    }
                });
            } else {
                handle = asset.getVoice(label, new String[]{"aienglish/voice/word/math"});
                handle.addListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        SpriteEntity e = entities.get(index);
                        e.setVisible(true);
                        e.tweenOriginPoint(getBaseline() + 100, .3f);
                    }
                });
            }

            SoundEffects.itemAppear.play(game);
            playMedia(handle);

            // Plays one item per call and chains to the next only after media ends; after the last
            // item it waits 0.5 seconds and advances.
            runAfterMedia(new Runnable() {
                @Override
                public void run() {
                    if (index + 1 < labels.size()) {
                        playItem(index + 1);
                    } else {
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextStage();
                            }
                        }, 0.5f);
                    }
                }
            });
        }
    }

}
