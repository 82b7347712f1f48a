/*
 * Condition that turns true once every difference has been found; InputController waits on it to
 * end its stage.
 */
package com.obmebex.ai.english.game.object.spot.difference;

import com.obmebex.gdx.condition.Condition;

public final class WorldCompleteCondition implements Condition {

    private final ObjectSpotDifferenceWorld.InputController action;

    public WorldCompleteCondition(ObjectSpotDifferenceWorld.InputController action) {
        this.action = action;
    }

    @Override
    public final boolean value() {
        return this.action.isAllFoundCheck();
    }
}
