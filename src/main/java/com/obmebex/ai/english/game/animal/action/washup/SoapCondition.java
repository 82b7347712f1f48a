/*
 * Condition that holds whenever the given soap's isPartlyCovered reports true, queried again on
 * each value() call.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class SoapCondition implements Condition {

    private final AnimalActionWashupWorld.Soap soap;

    public SoapCondition(AnimalActionWashupWorld.Soap soap) {
        this.soap = soap;
    }

    @Override
    public final boolean value() {
        return soap.isPartlyCovered();
    }
}
