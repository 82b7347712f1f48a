/*
 * Wraps a FeedbackAction as a Condition whose value() re-reads isAnswered() on every poll, so a
 * waiter continues once the action reports an answer.
 */
package com.obmebex.ai.english.game.math.put;

import com.obmebex.gdx.condition.Condition;

public final class EquationAnswerCondition implements Condition {

    private final MathPutEquationBaseWorld.StageSequence.FeedbackAction owner;

    public EquationAnswerCondition(final MathPutEquationBaseWorld.StageSequence.FeedbackAction action) {
        owner = action;
    }

    @Override
    public boolean value() {
        return owner.canProceed();
    }
}
