/*
 * Condition that turns true once every clothing piece of the current round is settled, as reported
 * by the given drag stage.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.obmebex.gdx.condition.Condition;

public final class AllSettledCondition implements Condition {

    private final MathPutHat5World.ClothingDragAction step;

    public AllSettledCondition(MathPutHat5World.ClothingDragAction click) {
        this.step = click;
    }

    @Override
    public final boolean value() {
        return step.isAllSettled();
    }

}
