/*
 * A condition that holds once the wrapped FindCompleteAction has counted all four drops; it gates
 * the find.complete audio and the move onward.
 */
package com.obmebex.ai.english.game.math.color.nail;

import com.obmebex.gdx.condition.Condition;

public final class FoundAllCondition implements Condition {

    private final MathColorNailWorld.FindNailStage.FindCompleteAction action;

    public FoundAllCondition(MathColorNailWorld.FindNailStage.FindCompleteAction action) {
        this.action = action;
    }

    @Override
    public final boolean value() {
        return action.isAllFound();
    }
}
