/*
 * Holds once every answer clock of the check step shows its question's time.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.gdx.condition.Condition;

final class AllCorrectCondition implements Condition {
    private final MathTimeElectricalWorld.LessonSequence.CheckStep step;

    AllCorrectCondition(MathTimeElectricalWorld.LessonSequence.CheckStep step) {
        this.step = step;
    }

    @Override
    public boolean value() {
        return step.allCorrect();
    }
}
