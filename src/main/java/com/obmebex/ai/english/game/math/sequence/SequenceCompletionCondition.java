/*
 * True once the world's figures match its photos position by position; init passes it to runWhen
 * to disable the figures.
 */
package com.obmebex.ai.english.game.math.sequence;

import com.obmebex.gdx.condition.Condition;

public final class SequenceCompletionCondition implements Condition {

    private final MathSequencePhotoBaseWorld world;

    public SequenceCompletionCondition(MathSequencePhotoBaseWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.isSequenceCorrect();
    }
}
