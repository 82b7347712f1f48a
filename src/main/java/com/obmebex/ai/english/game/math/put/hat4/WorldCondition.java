/*
 * Wraps a DragDropStep as a Condition that stays true while the world has not finished, so waits
 * end with the level.
 */
package com.obmebex.ai.english.game.math.put.hat4;

import com.obmebex.gdx.condition.Condition;

public final class WorldCondition implements Condition {

    private final MathPutHat4World.DragDropStep dragStep;

    public WorldCondition(MathPutHat4World.DragDropStep step) {
        dragStep = step;
    }

    @Override
    public final boolean value() {
        return dragStep.isStillPlaying();
    }

}
