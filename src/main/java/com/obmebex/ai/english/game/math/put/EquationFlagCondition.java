/*
 * Turns a ResultStep's flag into a Condition: each value() call reads isFlagSet() again, so a
 * poller sees the flag once set.
 */
package com.obmebex.ai.english.game.math.put;

import com.obmebex.gdx.condition.Condition;

public final class EquationFlagCondition implements Condition {

    private final MathPutEquationBaseWorld.StageSequence.ResultStep owner;

    public EquationFlagCondition(final MathPutEquationBaseWorld.StageSequence.ResultStep step) {
        owner = step;
    }

    @Override
    public boolean value() {
        return owner.canProceed();
    }
}
