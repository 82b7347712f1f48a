/*
 * Condition on the same soap type as SoapCondition, but true only when isFullyCovered reports
 * true, queried on each call.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class SoapStateCondition implements Condition {

    private final AnimalActionWashupWorld.Soap soap;

    public SoapStateCondition(AnimalActionWashupWorld.Soap soap) {
        this.soap = soap;
    }

    @Override
    public final boolean value() {
        return soap.isFullyCovered();
    }
}
