/*
 * Condition that becomes true once the given world's speech recognizer has finished preparing
 * successfully.
 */
package com.obmebex.ai.english.game.zombie.base;

import com.obmebex.gdx.condition.Condition;

public final class AsrReadyCondition implements Condition {
    private final ZombieBaseWorld world;

    public AsrReadyCondition(ZombieBaseWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return this.world.isAsrReady();
    }
}
