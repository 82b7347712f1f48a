/*
 * Runs three rounds of spotting the different actor among six stages. init creates five "same"
 * actors and one different actor, all hidden. It also wraps the entities stage1 to stage6 and
 * records each one's start position. Each round has three steps. ShowStagesTask shuffles which
 * stage holds which actor, resets them and opens the stages one after another. JudgeTask waits for
 * clicks until the different actor is found. RevealDifferentTask fades that actor out. Actor and
 * Stage point at each other, and these links are reassigned every round.
 */
package com.obmebex.ai.english.game.math.different.stage;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.core.base.tween.effect.ShakeTween;

import java.util.ArrayList;
import java.util.List;

public class MathDifferentStageWorld extends BaseAiEnglishGameWorld<MathDifferentStageGame, MathDifferentStageAsset> {

    /**
     * Must match the number of "same" assets the asset class loads, which is five.
     */
    static final int SAME_COUNT = 5;

    private Actor differentActor;
    private List<Actor> sameActors;
    private List<Actor> allActors;

    /**
     * Shuffled each round; index i of this list is paired with index i of allActors.
     */
    private List<Stage> stages;

    private static final int PHASE_ONE = 1;
    private static final int PHASE_TWO = 2;
    private static final int PHASE_THREE = 3;

    public MathDifferentStageWorld(MathDifferentStageAsset asset) {
        super(asset);
    }

    private void createHintEntity() {
        // One scene transition, then three rounds; the step argument 0, 1 or 2 only chooses the
        // opening voice of each round.
        addStages(new SceneTransitionTask(),
                new ShowStagesTask(0),
                new JudgeTask(),
                new RevealDifferentTask(),
                new ShowStagesTask(1),
                new JudgeTask(),
                new RevealDifferentTask(),
                new ShowStagesTask(2),
                new JudgeTask(),
                new RevealDifferentTask()
        );
    }

    @Override
    public void onReady() {
        super.onReady();

        createHintEntity();
    }

    @Override
    public void init() {
        super.init();

        differentActor = new Actor(asset.getAnimation("different"));

        sameActors = new ArrayList<>();
        for (int i = 0; i < SAME_COUNT; i++) {
            Actor sameActor = new Actor(asset.getAnimation("same" + (i + 1)));
            sameActors.add(sameActor);
        }

        // The same actors come first and the different actor last, giving six actors and needing
        // the entities stage1 to stage6.
        allActors = new ArrayList<>(sameActors);
        allActors.add(differentActor);

        for (Actor actor : allActors) {
            actor.setVisible(false);
        }

        stages = new ArrayList<>();
        for (int i = 0; i < allActors.size(); i++) {
            Stage stage = new Stage((SpineAnimationEntity) findEntity("stage" + (i + 1)));
            // The start position is stored in the tag because playCompletion moves the winning
            // stage, and each round restores it from here.
            stage.setTag(stage.getPosition());//记下初始位置
            stages.add(stage);
        }
    }

    /**
     * Adds itself to the world on construction, drawn at a quarter scale at z-index 2 with a
     * looping idle animation.
     */
    private class Actor extends SpineAnimationEntity {

        private Stage stage;

        public Actor(AnimationAsset asset) {
            super(asset);
            MathDifferentStageWorld.this.addEntity(this);

            setUniformScale(0.25f);//缩小

            setZIndex(2);

            setAnimationLoop("idle", true);
            play();
        }

        private void setStage(Stage stage) {
            this.stage = stage;
        }
    }

    private class Stage extends SpineAnimationEntity {

        private Actor actor;

        public Stage(SpineAnimationEntity spineAnimationEntity) {
            super(spineAnimationEntity, true);

            setFrames(new AnimationFrame(1, 0, 4),
                    new AnimationFrame(3, 4));
        }

        /**
         * Shows the actor and binds it to the "object" bone, so the actor follows the stage's
         * rising object while "effect" plays.
         */
        private void playEffect() {
            actor.setVisible(true);//显示主角

            actor.setPositionVector(getPosition());
            actor.syncTransform();

            //主角跟随舞台上的 object 位置
            actor.bindTo(findBoneEntity("object"), (target, entity) -> {
                float x = target.getParentEntity().getX() + target.getOffsetX();
                float y = target.getParentEntity().getY() + target.getOffsetY();
                actor.setAlignedBounds(x, y, Entity.CENTER, Entity.BOTTOM);
            });

            setAnimation("effect");
            // Clearing listeners stops a light listener left from the last round from switching
            // this stage to light_idle.
            clearAnimationListeners();
            play();
        }

        private void playClose() {
            setAnimation("close");
            clearAnimationListeners();
            play();
        }

        /**
         * Plays "light" once, then the listener removes itself and "light_idle" plays from then
         * on.
         */
        private void playLight() {
            setAnimation("light");
            setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    setAnimation("light_idle");
                    clearAnimationListeners();
                    play();
                }
            });
            play();
        }

        private void setActor(Actor actor) {
            this.actor = actor;
        }
    }


    private class SceneTransitionTask extends GameStage {

        @Override
        public void start() {
            // Input stays locked through the first ShowStagesTask until JudgeTask unlocks it.
            lockInput();

            SpineAnimationEntity entity = (SpineAnimationEntity) findEntity("scene_transition");
            entity.setAnimation("effect");
            entity.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    nextStage();
                }
            });
            entity.play();
        }
    }


    private class ShowStagesTask extends GameStage {

        private int step;

        public ShowStagesTask(int step) {
            this.step = step;
        }

        @Override
        public void start() {
            // Round 0 plays the introduction, then the find prompt; rounds 1 and 2 play the next
            // and final round voices.
            switch (step) {
                case 0:
                    getVoiceAction("introduce").onComplete(new Runnable() {
                        @Override
                        public void run() {
                            playVoice("find");
                        }
                    }).play(getVoicePlayer());
                    break;
                case 1:
                    playMedia(asset.getNextRoundVoice());
                    break;
                case 2:
                    playMedia(asset.getFinalRoundVoice());
                    break;

            }

            // Shuffling the stages while keeping the actor order puts the different actor on a
            // random stage each round.
            CollectionUtil.shuffle(stages);

            for (int i = 0; i < allActors.size(); i++) {

                Actor actor;
                if (i < sameActors.size()) {
                    actor = sameActors.get(i);
                } else {
                    actor = differentActor;
                }

                Stage stage = stages.get(i);
                stage.setActor(actor);
                actor.setStage(stage);
            }

            // Position, alpha, scale and pose are reset because the previous round's completion
            // and reveal moved, scaled and faded them.
            for (int i = 0; i < stages.size(); i++) {
                final Stage stage = stages.get(i);
                stage.setPositionVector(((Vector2) stage.getTag()));//还原位置
                stage.setAlpha(1);
                stage.setUniformScale(1);
                stage.resetPose();

                stage.actor.setVisible(false);//隐藏主角
                stage.actor.setUniformScale(0.25f);
                stage.actor.resetPose();
                stage.actor.setSecondaryAnimation("eye", true);
                stage.actor.setAnimationSpeed(2f);

                // With six stages the effects start at 0, 0.25 and so on up to 1.25 s, and the
                // round moves on at 2 s.
                schedule(new Runnable() {
                    @Override
                    public void run() {
                        stage.playEffect();
                    }
                }, 0.25f * i);//依次出现
            }

            schedule(new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            }, 2);
        }

    }


    private class JudgeTask extends GameStage {

        //语音播完且灯光闪烁结束后才进入下一步
        private int pendingCount;

        @Override
        public void start() {
            unlockInput();

            // Every stage lights up, and each actor gets a click listener that compares the
            // clicked entity with differentActor.
            for (Actor actor : allActors) {
                actor.stage.playLight();
                actor.addEffect(new EntityColor(1.2f));

                actor.setClickListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity) {
                        if (entity == differentActor) {
                            playCompletion();
                        } else {
                            returnActor(actor);
                        }
                    }
                });
            }
        }

        /**
         * Touch is off while the stage closes and the actor shakes; the tween callback turns it
         * back on and relights the stage.
         */
        private void returnActor(final Actor actor) {
            actor.disableTouch();

            actor.stage.playClose();
            new ShakeTween(10, 4, 0.5f, 1f).apply(actor, getTweenManager()).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    actor.enableTouch();

                    actor.stage.playLight();
                }
            });
        }

        private void playCompletion() {
            // Two waits must both end: the completion voice and the 3 s light show each decrement
            // the count once.
            pendingCount = 2;

            // Input stays locked through the reveal and the next ShowStagesTask, until the next
            // JudgeTask unlocks it.
            lockInput();

            getVoiceAction("complete")
                    .withParams(new VoiceParams().setItem(asset.differentPath))
                    .onComplete(new Runnable() {
                        @Override
                        public void run() {
                            pendingCount--;
                        }
                    }).play(getVoicePlayer());


            // The winner grows to 0.375, 1.5 times its 0.25 base, while its stage grows 1.5 times
            // and moves to the world centre; the same actors shrink to nothing and their stages
            // fade out.
            differentActor.scaleTo(0.375f, 0.5f);
            differentActor.stage.scaleTo(1.5f, 0.5f);
            differentActor.stage.moveTo((getWorldWidth() / 2), (getWorldHeight() / 2), 1f);

            for (Actor actor : sameActors) {
                actor.scaleTo(0f, 0.5f);
                actor.stage.fadeTo(0f, 0.5f);
            }

            differentActor.setAnimationLoop("effect1", true);
            differentActor.play();

            // Every 0.25 s the stage's "light" slot gets a random opaque colour, until the task is
            // cancelled at 3 s.
            final CancellableTask task = scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    differentActor.stage.findSlot("light").getColor()
                            .set(RandomUtil.randomFloat(1), RandomUtil.randomFloat(1), RandomUtil.randomFloat(1), 1);
                }
            }, 0.25f, 0.25f);

            schedule(new Runnable() {
                @Override
                public void run() {
                    task.cancel();

                    // Sets the slot to a fixed colour once the random flashing stops.
                    differentActor.stage.findSlot("light").getColor().set(com.badlogic.gdx.graphics.Color.WHITE);

                    pendingCount--;
                }
            }, 3f);

            // The condition only becomes true after both decrements, so nextStage runs once the
            // voice and the light show have both ended.
            when(new Condition() {
                @Override
                public boolean value() {
                    return pendingCount == 0;
                }
            }, new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            });
        }

    }

    /**
     * Shrinks the different actor and fades its stage over 1 s, and moves on when the fade tween
     * completes.
     */
    private class RevealDifferentTask extends GameStage {

        @Override
        public void start() {

            differentActor.scaleTo(0f, 1f);
            differentActor.stage.fadeTo(0f, 1f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    nextStage();
                }
            });
        }
    }
}
