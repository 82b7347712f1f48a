/*
 * Lets waitUntil poll the drag stage: value() returns DragClothingStep.isStepComplete(), true once
 * every accessory is settled and the world is not busy.
 */
package com.obmebex.ai.english.game.math.put;

import com.obmebex.gdx.condition.Condition;

public final class ClothingSettledCondition implements Condition {

    private final MathPutHatBaseWorld.DragClothingStep dragStep;

    public ClothingSettledCondition(final MathPutHatBaseWorld.DragClothingStep dragStep) {
        this.dragStep = dragStep;
    }

    @Override
    public boolean value() {
        return this.dragStep.isStepComplete();
    }
}
