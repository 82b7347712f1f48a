/*
 * Runs the clothing scene as one fixed chain of stages. The actors are introduced first, with a
 * special transition when the actor is a dog. The clothing for the part read from the "parts"
 * table is then prepared and dragged on, and each actor wears it with the big actor dressed in the
 * big item. The clothing targets are then swapped, dragged again and worn the other way round
 * before the finish. Each stage moves on by calling nextStep from an audio callback or a delayed
 * task.
 */
package com.obmebex.ai.english.game.math.put.hat;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.math.put.MathPutHatBaseWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.sequence.AnimationSequence;

/**
 * 数学戴衣服
 */
public class MathPutHatWorld extends MathPutHatBaseWorld<MathPutHatGame, MathPutHatAsset> {

    /**
     * Set in init from the "parts" row whose Actor column equals the first game word. The stage
     * objects in onSceneReady read it when they are built, so init must run first.
     */
    private String clothingPart;

    public MathPutHatWorld(MathPutHatAsset data) {
        super(data);
    }

    @Override
    protected void onSceneReady() {

        // All stages are built here up front. PrepareClothingStep and SwapClothingStep therefore
        // take clothingPart's value at this moment.
        runStages(
                new DogIntroStep(),
                new PrepareClothingStep(clothingPart, true),
                new DefaultStep(),
                new WearClothingStep(true),
                new SwapClothingStep(clothingPart),
                new DefaultStep(),
                new WearClothingStep(false),
                new FinishStep()
        );
    }

    @Override
    public void init() {
        super.init();

        // 根据角色读取衣服部位
        clothingPart = asset.getTable("parts").findRow("Actor", game.getWords()[0]).getValue("Clothing");
    }

    // 正常拖帽子步骤
    public class DefaultStep extends DragClothingStep {
        public DefaultStep() {
            super();
        }

        @Override
        public void execute() {
            // Only delegates to DragClothingStep, so both drag rounds behave the same way.
            super.execute();
        }
    }

    // 换装
    private class SwapClothingStep extends GameStage {
        /**
         * The part name used to build the voice key "wear_<part>_reverse".
         */
        private String clothingType;

        public SwapClothingStep(String clothingType) {
            this.clothingType = clothingType;
        }

        @Override
        public void execute() {
            // Each item is reset, marked as not on an actor and tweened back to a copy of
            // originalPosition, which leaves the stored vector unchanged.
            for (Clothing clothing : clothingList) {
                clothing.resetState();
                clothing.isSettledOnActor = false;

                buildMoveTimeline(clothing, clothing.originalPosition.cpy()).start(getTweenManager());
            }

            // After a delay of 1 the "prepare.c" speech plays, then the part's reverse voice. The
            // voice handle is fetched before the speech starts.
            runLater(new Runnable() {
                @Override
                public void run() {
                    final MediaHandle handle = asset.getVoice("wear_" + clothingType + "_reverse");

                    speak("prepare.c")
                            .onFinish(new Runnable() {
                                @Override
                                public void run() {
                                    playAll(new MediaAction[]{handle});
                                }
                            })
                            .start(getActionManager());


                    // 交换衣服的类型
                    String temp = clothingList.get(0).targetActorType;
                    // Swaps the target actors of the first two items, so the next drag round
                    // expects each item on the other actor. This needs at least two entries in
                    // clothingList.
                    clothingList.get(0).targetActorType = clothingList.get(1).targetActorType;
                    clothingList.get(1).targetActorType = temp;
                }
            }, 1);


            // The step advances at 1.5 whether or not the speech has ended. The targets are
            // already swapped at 1, so the next drag step sees them.
            runLater(new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            }, 1.5f);

        }

        /**
         * Every tween gets the same random delay of 0 to 0.5, so items leave at different times.
         * The second tween lasts 0.080000006 and aims at the current Y minus 120. The third adds
         * that same 0.080000006 to its delay before heading to to.y.
         */
        private Timeline buildMoveTimeline(Entity e, Vector2 to) {
            float delay = RandomUtil.randomFloat(0, 0.5f);
            Timeline timeline = Timeline.createParallel();
            timeline.push(Tween.to(e, EntityAccessor.CENTER_X, 1.5f).ease(Linear.INOUT).target(to.x).delay(delay));
            timeline.push(Tween.to(e, EntityAccessor.CENTER_Y, 0.080000006f).target(e.getY() - 120).ease(Quad.OUT).delay(delay));
            timeline.push(Tween.to(e, EntityAccessor.CENTER_Y, 1.5f).ease(aurelienribon.tweenengine.equations.Bounce.OUT).target(to.y).delay(0.080000006f + delay));
            timeline.push(Tween.to(e, EntityAccessor.SCALE, 1.5f).ease(Linear.INOUT).target(1).delay(delay));
            return timeline;
        }
    }

    // 穿衣服动画步骤
    private class WearClothingStep extends GameStage {
        /**
         * Picks which clothing size goes to the big actor. The small actor always gets the other
         * size.
         */
        private boolean bigFirst;

        public WearClothingStep(boolean bigFirst) {
            this.bigFirst = bigFirst;
        }

        @Override
        public void execute() {
            // The big actor is always dressed first. With bigFirst false the big actor gets the
            // "small" item and the small actor gets the "big" one.
            final MathPutHatBaseWorld.Actor bigActor = findActor("big");
            String firstClothingType = bigFirst ? "big" : "small";
            final MathPutHatBaseWorld.Clothing firstClothing = findClothing(firstClothingType);

            final MathPutHatBaseWorld.Actor smallActor = findActor("small");
            String secondClothingType = bigFirst ? "small" : "big";
            final MathPutHatBaseWorld.Clothing secondClothing = findClothing(secondClothingType);

            // The second wear starts from the first wear's audio callback, and nextStep runs from
            // the second's. Each step therefore waits for both voice sequences to finish.
            wearClothing(bigActor, firstClothing, new Runnable() {
                @Override
                public void run() {
                    wearClothing(smallActor, secondClothing, new Runnable() {
                        @Override
                        public void run() {
                            nextStep();
                        }
                    });
                }
            });
        }

        // 穿衣服表演（两个字 + 动画表演）
        private void wearClothing(MathPutHatBaseWorld<MathPutHatGame, MathPutHatAsset>.Actor actor,
                MathPutHatBaseWorld<MathPutHatGame, MathPutHatAsset>.Clothing clothing, Runnable listener) {

            AudioSequence audioSequence = new AudioSequence();
            // For actor type "big", first word "dog" and the small "hat" item, this plays voice
            // "big_dog" and then "small_hat".
            audioSequence.add(asset.getVoice(actor.type + "_" + game.getWords()[0])); // 小狗wear帽子/眼镜
            audioSequence.add(asset.getVoice(clothing.type + "_" + clothing.clothingName)); // big/small hat/glasses

            playSequence(audioSequence, new Runnable() {
                @Override
                public void run() {
                    // A null listener just plays the audio with nothing chained after it.
                    if (listener != null) {
                        listener.run();
                    }
                }
            });

            // The one-loop animation runs alongside the audio and returns to idle on completion.
            // The step's progress depends only on the audio.
            actor.setAnimation("effect1");
            actor.setLoopCount(1);
            actor.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity event) {
                    actor.stopAnimation();
                    actor.playIdle();
                }
            });
            actor.play();
        }
    }

    // 完成步骤
    private class FinishStep extends GameStage {
        @Override
        public void execute() {
            // The chain ends when nextStep runs after the "finish" speech.
            speak("finish")
                    .onFinish(new Runnable() {
                        @Override
                        public void run() {
                            nextStep();
                        }
                    })
                    .start(getActionManager());

        }
    }

    // 狗狗转化
    public class DogIntroStep extends IntroduceActorStep {
        public DogIntroStep() {
            super();
        }

        private void playDogTransition() {
            // The "dog_transition" entity must be a SpineAnimationEntity or this cast throws. It
            // is placed on layer 1.
            final SpineAnimationEntity dogTransition = (SpineAnimationEntity) findEntity("dog_transition");
            dogTransition.setLayer(1);

            new AnimationSequence()
                    .then(AnimationActions.play(dogTransition, "effect1"))
                    .thenRun(() -> {
                        // Between "effect1" and "effect2", each actor's shadow plays "appear" once
                        // and the actor is shown on layer 10. On finish the actors drop to layer 0
                        // and the transition entity is removed.
                        for (Actor actor : actorList) {
                            actor.shadow.playMain("appear"); // 狗阴影出现播放一次
                            actor.shadow.play();
                            actor.setVisible(true); // 可见

                            actor.setLayer(10);
                            actor.playIdle();
                        }

                        playSound("button_pop_up2");
                    })
                    .then(AnimationActions.play(dogTransition, "effect2"))
                    .onFinish(() -> {
                        for (Actor actor : actorList) {
                            actor.setLayer(0);
                        }
                        removeEntity(dogTransition);
                    })
                    .start(getActionManager());

        }

        @Override
        public void execute() {
            // For "dog" the step plays introduce1, the spoken word, introduce2 and then
            // introduce_actor. nextStep follows the last voice, and the dog transition starts
            // alongside it. Any other animal uses the parent's introduction.
            if (animal.equals("dog")) {
                transitionAnimation.setAnimation("transition");
                transitionAnimation.play();
                playSound("object_slide_in3");

                AudioSequence sequence = new AudioSequence();
                sequence.add(asset.getVoice("introduce1"));
                sequence.add(new WordMusicBuilder(Grammar.toPhrase(animal)).build(game));
                sequence.add(asset.getVoice("introduce2"));

                final MediaHandle actorHandle = asset.getVoice("introduce_actor");
                playSequence(sequence, new Runnable() {
                    @Override
                    public void run() {
                        playAudio(actorHandle, new Runnable() {
                            @Override
                            public void run() {
                                nextStep();
                            }
                        });

                        playDogTransition();
                    }
                });
            } else {
                super.execute();
            }
        }
    }
}
