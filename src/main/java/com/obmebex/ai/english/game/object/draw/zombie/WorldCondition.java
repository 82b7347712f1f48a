/*
 * Adapts the world's readiness check to the Condition interface, so value() is true exactly when
 * the world reports that all actors are ready.
 */
package com.obmebex.ai.english.game.object.draw.zombie;

import com.obmebex.gdx.condition.Condition;

/**
 * <p><b>World Condition</b></p>
 */
public final class WorldCondition implements Condition {

    private final ObjectDrawZombieWorld world;

    public WorldCondition(ObjectDrawZombieWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.allActorsReady();
    }
}
