/*
 * Condition that holds while a SumCheckStep's round is active; the step gates its spoken equation
 * sequence on it.
 */
package com.obmebex.ai.english.game.math.put.equation3;

import com.obmebex.gdx.condition.Condition;

public final class RoundActiveCondition implements Condition {
    private final MathPutEquation3World.StageActions.SumCheckStep step;

    public RoundActiveCondition(MathPutEquation3World.StageActions.SumCheckStep step) {
        this.step = step;
    }

    @Override
    public final boolean value() {
        return step.isRoundActive();
    }
}
