/*
 * Condition that stays false until the given play stage's win check passes; the stage then fades
 * the highlights and completes.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.gdx.condition.Condition;

public final class PuzzleSolvedCondition implements Condition {

    private final ObjectPuzzleOrderWorld.PlayRoundAction step;

    public PuzzleSolvedCondition(ObjectPuzzleOrderWorld.PlayRoundAction step) {
        this.step = step;
    }

    @Override
    public final boolean value() {
        return step.isWinConditionMet();
    }
}
