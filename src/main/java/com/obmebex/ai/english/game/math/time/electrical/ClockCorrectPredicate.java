/*
 * Whether an answer clock shows the time of its question (the check step's isCorrect).
 */
package com.obmebex.ai.english.game.math.time.electrical;

import engine.framework.base.function.Predicate;

final class ClockCorrectPredicate implements Predicate<MathTimeElectricalWorld.AnswerClock> {
    private final MathTimeElectricalWorld.LessonSequence.CheckStep step;

    ClockCorrectPredicate(MathTimeElectricalWorld.LessonSequence.CheckStep step) {
        this.step = step;
    }

    @Override
    public boolean test(MathTimeElectricalWorld.AnswerClock clock) {
        return step.isCorrect(clock);
    }
}
