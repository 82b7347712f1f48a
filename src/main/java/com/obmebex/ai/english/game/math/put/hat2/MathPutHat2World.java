/*
 * Runs a two-round clothing scene as one fixed chain of stages. The actors are introduced, then a
 * "hat" round is prepared, dragged and worn with the big actor getting the big item. A "glass"
 * round follows in the same way, but the big actor gets the small item. There is no swap stage:
 * each round brings its own clothing. Every stage advances with nextStep once its audio has
 * finished.
 */
package com.obmebex.ai.english.game.math.put.hat2;

import com.obmebex.ai.english.game.math.put.MathPutHatBaseWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;

/**
 * 数学戴衣服2
 */
public class MathPutHat2World extends MathPutHatBaseWorld<MathPutHat2Game, MathPutHat2Asset> {

    public MathPutHat2World(MathPutHat2Asset data) {
        super(data);
    }

    @Override
    protected void onSceneReady() {
        // The boolean passed to PrepareClothingStep differs between the rounds, true for "hat" and
        // false for "glass".
        runStages(
                new IntroduceActorStep(),
                new PrepareClothingStep("hat", true),
                new DefaultStep(),
                new WearClothingStep(true),
                new PrepareClothingStep("glass", false),
                new DefaultStep(),
                new WearClothingStep(false),
                new FinishStep()
        );
    }

    // 正常拖帽子步骤
    public class DefaultStep extends DragClothingStep {
        public DefaultStep() {
            super();
        }

        @Override
        public void execute() {
            // Only delegates to DragClothingStep.
            super.execute();
        }
    }

    // 穿衣服动画步骤
    private class WearClothingStep extends GameStage {
        private boolean bigFirst;

        public WearClothingStep(boolean bigFirst) {
            this.bigFirst = bigFirst;
        }

        @Override
        public void execute() {
            // The big actor is always dressed first. bigFirst only decides whether it gets the
            // "big" or the "small" item.
            final Actor bigActor = findActor("big");
            String firstClothingType = bigFirst ? "big" : "small";
            final Clothing firstClothing = findClothing(firstClothingType);

            final Actor smallActor = findActor("small");
            String secondClothingType = bigFirst ? "small" : "big";
            final Clothing secondClothing = findClothing(secondClothingType);

            // The second wear starts from the first wear's audio callback, so nextStep waits for
            // both voice sequences.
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
        private void wearClothing(Actor actor, Clothing clothing, Runnable listener) {

            AudioSequence audioSequence = new AudioSequence();
            // For actor type "small", first word "cat" and the big "glass" item, this plays
            // "small_cat" and then "big_glass".
            audioSequence.add(asset.getVoice(actor.type + "_" + game.getWords()[0])); // 小狗wear帽子/眼镜
            audioSequence.add(asset.getVoice(clothing.type + "_" + clothing.clothingName)); // big/small hat/glasses

            playSequence(audioSequence, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.run();
                    }
                }
            });

            // The one-loop animation runs alongside the audio and goes back to idle on completion,
            // apart from step progress.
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
            // The "finish" line is taken from the "math.put.hat" set, and nextStep after it ends
            // the chain.
            speakFrom("math.put.hat", "finish")
                    .onFinish(new Runnable() {
                        @Override
                        public void run() {
                            nextStep();
                        }
                    })
                    .start(getActionManager());

        }
    }
}
