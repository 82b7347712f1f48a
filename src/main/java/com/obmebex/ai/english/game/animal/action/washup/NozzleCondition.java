/*
 * Condition that is true while the given nozzle reports isShowering, asked again on every value()
 * call.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class NozzleCondition implements Condition {

	private final AnimalActionWashupWorld.Nozzle nozzle;

    public NozzleCondition(AnimalActionWashupWorld.Nozzle nozzle) {
        this.nozzle = nozzle;
    }

    @Override
    public final boolean value() {
        return nozzle.isShowering();
    }
}
