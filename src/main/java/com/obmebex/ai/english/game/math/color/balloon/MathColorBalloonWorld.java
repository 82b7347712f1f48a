/*
 * Runs a color-balloon round as a fixed sequence of stages: a scene transition, the balloons
 * flying off, then an entry and an answer step for each of three actors, and a closing
 * instruction. init builds three colored balloons and gives each actor a color, an answer name and
 * a matching balloon attachment; both kinds of entity keep their color under the view.state.word
 * property. Each answer step wires every balloon to a drop target for that step's actor only. A
 * drop whose color matches calls catchBalloon, and the next stage starts only after the praise
 * audio finishes.
 */
package com.obmebex.ai.english.game.math.color.balloon;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.media.MediaFinishedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.task.CancellableTask;
import engine.foundation.base.touch.handler.EntityAlpha;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 颜色气球
 */
public class MathColorBalloonWorld extends BaseAiEnglishGameWorld<MathColorBalloonGame, MathColorBalloonAsset> implements MathColorBalloonContract {

    /**
     * Colors come from the color parameter and are reshuffled after the balloons are built, so the
     * actors' colors are assigned in a different order from the balloon placement.
     */
    private List<String> colors;
    private EntityList<SpriteEntity> balloons;
    private EntityList<SpineAnimationEntity> actors;

    public MathColorBalloonWorld(MathColorBalloonAsset asset) {
        super(asset);
    }

    @Override
    public void setupStages() {
        super.setupStages();
        // Stages run in this order, each advancing through next() or a wait. Entry i must come
        // before answer i because the entry step records the position that catchBalloon moves the
        // actor back to.
        addStages(new SceneTransitionStep(),
                new BalloonFlyAwayStep(),
                new BalloonEntryStep(0),
                new BalloonAnswerStep(0),
                new BalloonEntryStep(1),
                new BalloonAnswerStep(1),
                new BalloonEntryStep(2),
                new BalloonAnswerStep(2),
                new CompleteAction()
        );
    }

    @Override
    public void init() {
        super.init();
        hideNonSceneEntities();
        colors = new ArrayList<String>();
        // The color parameter is a comma-separated list; only its first three entries are used,
        // and a list with fewer than three makes the loop throw.
        colors.addAll(Arrays.asList(game.getParameter("color").split(",")));
        balloons = new EntityList<SpriteEntity>();
        for (int i = 0; i < 3; i++) {
            String color = colors.get(i);
            SpriteEntity balloon = new SpriteEntity(asset.getRegion("balloon_" + color));
            addEntity(balloon);
            balloon.setVisible(false);
            balloon.setAlignedPosition(findEntity("balloon_pos" + (i + 1)).getPosition());
            balloon.setProperty("view.state.word", color);
            balloons.add(balloon);
        }
        // Positions are already set, so shuffling balloons only reorders the list; shuffling
        // colors decides which color each actor asks for, independently of the balloon slots.
        balloons.shuffle();
        colors.subList(3, colors.size()).clear();
        CollectionUtil.shuffle(colors);
        actors = findEntities("actor_", 1, 3);
        actors.eachIndexed((actor, i) -> {
            String color = colors.get(i);
            // The game must supply at least three answers; each answer becomes an actor's name and
            // is spoken as the subject of its prompt.
            String answer = game.getAnswers()[i];
            actor.setYAt(actor.getY(), Entity.BOTTOM);
            actor.setProperty("view.state.word", color);
            actor.setName(answer);
            actor.setAttachment("balloon", asset.getRegion("balloon_" + color), true);
        });
    }

    @Override
    public void autoPlay() throws Exception {
        // Tries dropping every balloon on every actor's position; the current answer step's drop
        // target decides which drop is accepted.
        schedule(() -> {
            for (SpineAnimationEntity actor : actors) {
                for (SpriteEntity balloon : balloons) {
                    simulateDrop(balloon, actor.getPosition());
                }
            }
        }, 2, 2);
    }

    // 动画（场景过渡）
    private class SceneTransitionStep extends GameStage {

        @Override
        public void execute() {
            MathColorBalloonWorld.this.play(new MediaAction[] {MathColorBalloonWorld.this.getDefaultVoiceAction()
                    .buildIntro(MathColorBalloonWorld.this.getCurrentStage())});
            SpineAnimationEntity sceneTransition = (SpineAnimationEntity) MathColorBalloonWorld.this.findEntity("scene_transition");
            sceneTransition.setVisible(true);
            // The next stage waits for both the transition animation and the intro voice, because
            // afterVoice is registered only after the effect ends.
            sceneTransition.playMain("effect", () -> {
                MathColorBalloonWorld.this.afterVoice(() -> MathColorBalloonWorld.this.next());
            });
            SoundEffects.TRANSITION.play(MathColorBalloonWorld.this.game);
        }
    }

    // 气球（飞走）
    private class BalloonFlyAwayStep extends GameStage {

        @Override
        public void execute() {
            MathColorBalloonWorld.this.play(new MediaAction[] {MathColorBalloonWorld.this.getDefaultVoiceAction()
                    .buildFollowUp(MathColorBalloonWorld.this.getCurrentStage())});
            balloons.execute((balloon) -> {
                // Running tweens are killed first so the fly-in tween does not compete with an
                // earlier one; each balloon rises from below the screen to its place.
                balloon.killTweens();
                balloon.setVisible(true);
                balloon.tweenFrom(EntityAccessor.Y, MathColorBalloonWorld.this.getHeight() + 50f, 0.3f);
                SoundEffects.BALLOON_FLY.play(MathColorBalloonWorld.this.game);
            }, 0.25f);
            MathColorBalloonWorld.this.afterVoice(() -> MathColorBalloonWorld.this.next());
        }
    }

    // 演员（登场）
    private class BalloonEntryStep extends GameStage {
        /**
         * Holds the actor at index i of actors.
         */
        private SpineAnimationEntity balloon;

        private BalloonEntryStep(int i) {
            balloon = actors.get(i);
        }

        @Override
        public void execute() {
            balloon.setVisible(true);
            // Saves the placed position before centering the actor horizontally; catchBalloon
            // reads it to move the actor back.
            balloon.setProperty("original", balloon.getPosition());
            balloon.setX(MathColorBalloonWorld.this.getWidth() / 2);
            balloon.playMain("in", () -> {
                balloon.playMain("idle_notget", true);
                MathColorBalloonWorld.this.next();
            });
            SoundEffects.ACTOR_IN.play(MathColorBalloonWorld.this.game);
        }
    }

    // 演员（出题）
    class BalloonAnswerStep extends GameStage {
        private int index;
        SpineAnimationEntity balloonActor;

        private BalloonAnswerStep(int i) {
            balloonActor = actors.get(i);
            index = i;
        }

        public MathColorBalloonWorld getWorld() {
            return MathColorBalloonWorld.this;
        }

        @Override
        public void execute() {
            MathColorBalloonWorld.this.enableHint();
            // 组装指令音频
            AudioSequence sequence = new AudioSequence();
            // 第二/三次进入时在前面追加语音
            if (index == 1) {
                sequence.add(MathColorBalloonWorld.this.asset.getSecondPrompt());
            } else if (index == 2) {
                sequence.add(MathColorBalloonWorld.this.asset.getThirdPrompt());
            }
            sequence.add(MathColorBalloonWorld.this.getVoiceAction((String) balloonActor.getProperty("view.state.word"))
                    .withParams(new VoiceParams().setSubject(balloonActor.getName()))
                    .build(MathColorBalloonWorld.this.getCurrentStage()));
            // 播放音频
            MathColorBalloonWorld.this.play(new MediaAction[] {sequence});
            // 空闲时定时重复播放指令
            CancellableTask tween = (CancellableTask) ((CancellableTask) CancellableTask.create(() -> {
                if (MathColorBalloonWorld.this.isPlaying()) {
                    return;
                }
                MathColorBalloonWorld.this.play(new MediaAction[] {MathColorBalloonWorld.this
                        .getVoiceAction((String) balloonActor.getProperty("view.state.word"))
                        .withParams(new VoiceParams().setSubject(balloonActor.getName()))
                        .build(MathColorBalloonWorld.this.getCurrentStage())});
            }).delay(7f).repeat(Integer.MAX_VALUE, 12f)).start(MathColorBalloonWorld.this);
            // The replay task first fires 7 s after start and then every 12 s, skipping any turn
            // while audio plays. It stays paused until the opening prompt ends, and
            // BalloonDropTarget cancels it on a correct drop.
            tween.pause();
            MathColorBalloonWorld.this.afterVoice(() -> tween.resume());
            // 增添点击、拖拽监听
            balloons.each((balloon) -> {
                // Clearing components removes the previous step's drop target, so each balloon
                // responds only to this step's actor.
                balloon.clearComponents();
                balloon.addComponent(new EntityColor(1.2f));
                balloon.addComponent(new EntityAlpha(0.5f));
                balloon.addClickListener(new BalloonTouchListener(this));
                balloon.addComponent(new BalloonDropTarget(this, new Entity[] {balloonActor}, tween).setMode(2));
            });
            // On TV launches a RoundTVIM covering this actor and the balloons is registered for
            // key input, with looping turned off.
            if (LaunchConfig.launchType == LaunchType.TV) {
                RoundTVIM speakerSlot = new RoundTVIM(MathColorBalloonWorld.this);
                speakerSlot.setTargets(balloonActor, balloons);
                speakerSlot.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                speakerSlot.setLoop(false);
                MathColorBalloonWorld.this.registerManager(TVIMKey.class, speakerSlot);
            }
        }

        void catchBalloon(Entity catchedBalloon) {
            MathColorBalloonWorld.this.disableHint();
            SoundEffects.CORRECT.play(MathColorBalloonWorld.this.game);
            // 组装答对播报音频
            AudioSequence q = new AudioSequence(AiEffects.PRAISE.getMedia(MathColorBalloonWorld.this.game),
                    MathColorBalloonWorld.this.asset.getVoice(balloonActor.getProperty("view.state.word") + "_balloon"));
            MathColorBalloonWorld.this.play(new MediaAction[] {q});
            // 气球
            catchedBalloon.disableTouch();
            catchedBalloon.tweenOrigin(0f, 0.25f);
            // 演员
            balloonActor.playMain("get", () -> {
                balloonActor.playMain("idle_get", true);
                // Reads the position stored by the entry step; the actor slides back to that x
                // over 0.5 s.
                Vector2 original = (Vector2) balloonActor.getProperty("original");
                balloonActor.moveToX(original.x, 0.5f);
                // 进入下一环
                MathColorBalloonWorld.this.waitFor(new MediaFinishedCondition(q));
            });
        }
    }

    /**
     * The final stage plays the complete instruction, then calls next() past the last stage.
     */
    private class CompleteAction extends GameStage {
        @Override
        public void execute() {
            MathColorBalloonWorld.this.playThen(MathColorBalloonWorld.this.getInstruction("complete"),
                    () -> MathColorBalloonWorld.this.next());
        }
    }
}
