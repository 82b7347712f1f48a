/*
 * Condition that turns true once the given play stage reports the round complete, at which point
 * the stage disables all pieces.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.gdx.condition.Condition;

public final class PuzzleCorrectCondition implements Condition {

    private final ObjectPuzzleOrderWorld.PlayRoundAction step;

    public PuzzleCorrectCondition(ObjectPuzzleOrderWorld.PlayRoundAction step) {
        this.step = step;
    }

    @Override
    public final boolean value() {
        return step.isRoundComplete();
    }
}
