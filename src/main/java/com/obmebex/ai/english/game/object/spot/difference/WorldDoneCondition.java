/*
 * Condition that turns true once every difference has been found; InputController waits on it to
 * shut down the TV input manager.
 */
package com.obmebex.ai.english.game.object.spot.difference;

import com.obmebex.gdx.condition.Condition;

public final class WorldDoneCondition implements Condition {

    private final ObjectSpotDifferenceWorld.InputController action;

    public WorldDoneCondition(ObjectSpotDifferenceWorld.InputController action) {
        this.action = action;
    }

    @Override
    public final boolean value() {
        return this.action.isAllFound();
    }
}
