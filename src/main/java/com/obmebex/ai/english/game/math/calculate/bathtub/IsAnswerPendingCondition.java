/*
 * A condition that turns true once both answer cards are marked matched, which sends AnswerAction
 * on to the first formula stage.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.gdx.condition.Condition;

public final class IsAnswerPendingCondition implements Condition {

    private final MathCalculateBathtubWorld.AnswerAction answerAction;

    public IsAnswerPendingCondition(MathCalculateBathtubWorld.AnswerAction answerAction) {
        this.answerAction = answerAction;
    }

    @Override
    public final boolean value() {
        return answerAction.isAnswerPending();
    }
}
