/*
 * Runs when an answer clock's right effect ends: the clock plays at its normal speed again, and
 * once the last clock's effect has ended the step holding the sequence is done.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import engine.framework.base.flow.StepAction;

class RightEffectCallback implements Runnable {
    private final StepAction step;
    private final MathTimeElectricalWorld.AnswerClock clock;
    private final int index;
    private final int total;

    RightEffectCallback(StepAction step, MathTimeElectricalWorld.AnswerClock clock, int index, int total) {
        this.step = step;
        this.clock = clock;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        clock.setTimeScale(1);
        if (index == total - 1) {
            step.done();
        }
    }
}
