/*
 * Condition that is true while the given drag stage reports it is not busy; the stage pairs it
 * with AllSettledCondition to decide when to finish.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.obmebex.gdx.condition.Condition;

public final class IdleCondition implements Condition {

    private final MathPutHat5World.ClothingDragAction owner;

    public IdleCondition(MathPutHat5World.ClothingDragAction actor) {
        this.owner = actor;
    }

    @Override
    public final boolean value() {
        return owner.isNotBusy();
    }

}
