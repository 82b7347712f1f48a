/*
 * A condition that reports whether the transition entity's animation has finished, letting
 * StartAction start the TV manager only after that point.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.gdx.condition.Condition;

public final class IsStartFinishedCondition implements Condition {

    private final MathCalculateBathtubWorld.StartAction startAction;

    public IsStartFinishedCondition(MathCalculateBathtubWorld.StartAction startAction) {
        this.startAction = startAction;
    }

    @Override
    public final boolean value() {
        return startAction.isStartFinished();
    }
}
