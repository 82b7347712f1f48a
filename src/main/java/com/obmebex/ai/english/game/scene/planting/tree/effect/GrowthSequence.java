/*
 * Drives the four growth stages of the planted seed's animation. Each playNextStage call chooses a
 * stage from the stage counter and starts the rain. It then schedules that stage's animation on
 * the shared seed spine, followed by the caller's callback. The counter only moves forward, so
 * each call advances the tree by exactly one stage.
 */
package com.obmebex.ai.english.game.scene.planting.tree.effect;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeGame;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class GrowthSequence {

    private SpineAnimationEntity seedSpine;

    /**
     * Number of stages already started. 0 means nothing has played yet, and the value keeps
     * counting past 4 because playNextStage increments it unconditionally.
     */
    private int stage;

    private ScenePlantingTreeWorld world;

    public GrowthSequence(SpineAnimationEntity seedSpine) {
        this.seedSpine = seedSpine;
        // Fixed z-order 50 for the tree; each rain drop is given 1000.
        seedSpine.setZOrder(50);
        world = ScenePlantingTreeGame.getInstance().getWorld();
    }

    /**
     * First stage only: pairs the "growing" sound with the "effect" animation and the "idle" name,
     * then runs the callback. A null onFinish is allowed and is skipped.
     */
    private void playGrowing(Runnable onFinish) {
        world.dropAnimation.startRain();
        final ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.playSound(world, "growing"));
        sequence.add(ActionFactory.playAnimation(seedSpine, new String[]{"effect"}, "idle"));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });

        // The sequence is built now but started from a runnable given to world.schedule with 3,
        // not inline. This way the stage animation follows the rain start instead of coinciding
        // with it.
        world.schedule(new Runnable() {
            @Override
            public void run() {
                sequence.start();
            }
        }, 3);
    }

    /**
     * Fourth and last stage, using "effect4" and "idle4". Like the second and third stages, it
     * plays no sound of its own.
     */
    private void playFinal(Runnable onFinish) {
        world.dropAnimation.startRain();
        final ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.playAnimation(seedSpine, new String[]{"effect4"}, "idle4"));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });
        world.schedule(new Runnable() {
            @Override
            public void run() {
                sequence.start();
            }
        }, 3);
    }


    private void playSecond(Runnable onFinish) {
        world.dropAnimation.startRain();
        final ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.playAnimation(seedSpine, new String[]{"effect2"}, "idle2"));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });

        world.schedule(new Runnable() {
            @Override
            public void run() {
                sequence.start();
            }
        }, 3);
    }


    private void playThird(Runnable onFinish) {
        world.dropAnimation.startRain();
        final ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.playAnimation(seedSpine, new String[]{"effect3"}, "idle3"));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onFinish != null) {
                    onFinish.run();
                }
            }
        });

        world.schedule(new Runnable() {
            @Override
            public void run() {
                sequence.start();
            }
        }, 3);

    }


    /**
     * True once four stages have been started, not once the last animation has ended. This is
     * because stage is incremented as soon as playNextStage schedules the animation.
     */
    public boolean isFullyGrown() {
        return stage >= 4;
    }


    public void playNextStage(Runnable runnable) {
        // Stages 0 to 3 map to growing, second, third and final. Any later value matches no case,
        // so nothing plays and the callback never runs, but the counter still increases.
        switch (stage) {
            case 0:
                playGrowing(runnable);
                break;
            case 1:
                playSecond(runnable);
                break;
            case 2:
                playThird(runnable);
                break;
            case 3:
                playFinal(runnable);
                break;
        }
        stage++;
    }

}
