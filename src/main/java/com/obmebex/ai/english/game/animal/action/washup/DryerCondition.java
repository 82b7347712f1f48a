/*
 * Condition that becomes true when the dryer reports its blow time reached, evaluated by calling
 * isBlowTimeReached each time.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class DryerCondition implements Condition {

	private final AnimalActionWashupWorld.Dryer dryer;

    public DryerCondition(AnimalActionWashupWorld.Dryer dryer) {
        this.dryer = dryer;
    }

    @Override
    public final boolean value() {
        return dryer.isBlowTimeReached();
    }
}
