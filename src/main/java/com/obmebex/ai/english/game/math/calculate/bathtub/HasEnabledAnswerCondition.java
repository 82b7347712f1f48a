/*
 * A condition that is true during AnswerAction while both answer cards are enabled, which gates
 * the repeating drag hints.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.gdx.condition.Condition;

public final class HasEnabledAnswerCondition implements Condition {

    private final MathCalculateBathtubWorld world;

    public HasEnabledAnswerCondition(MathCalculateBathtubWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.showPauseDialog();
    }
}
