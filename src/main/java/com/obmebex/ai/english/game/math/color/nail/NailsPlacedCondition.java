/*
 * A condition that holds once the wrapped FindCompleteAction reports every nail placed; on TV it
 * triggers disabling all placeholders.
 */
package com.obmebex.ai.english.game.math.color.nail;

import com.obmebex.gdx.condition.Condition;

public final class NailsPlacedCondition implements Condition {

    private final MathColorNailWorld.FindNailStage.FindCompleteAction action;

    public NailsPlacedCondition(MathColorNailWorld.FindNailStage.FindCompleteAction action) {
        this.action = action;
    }

    @Override
    public final boolean value() {
        return action.isAllPlaced();
    }
}
