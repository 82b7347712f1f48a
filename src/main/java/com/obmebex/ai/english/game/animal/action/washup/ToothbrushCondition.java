/*
 * Condition that delegates to the toothbrush's isTeethClean check each time value() is called, so
 * it follows the toothbrush's state as it changes.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class ToothbrushCondition implements Condition {

    private final AnimalActionWashupWorld.Toothbrush toothbrush;

    public ToothbrushCondition(AnimalActionWashupWorld.Toothbrush toothbrush) {
        this.toothbrush = toothbrush;
    }

    @Override
    public final boolean value() {
        return toothbrush.isTeethClean();
    }
}
