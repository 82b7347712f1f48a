/*
 * Condition on the same nozzle type as NozzleCondition, but keyed to isBubblesCleared instead of
 * isShowering; polled on each value() call.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class NozzleAltCondition implements Condition {

	private final AnimalActionWashupWorld.Nozzle nozzle;

    public NozzleAltCondition(AnimalActionWashupWorld.Nozzle nozzle) {
        this.nozzle = nozzle;
    }

    @Override
    public final boolean value() {
        return nozzle.isBubblesCleared();
    }
}
