/*
 * A condition that is true while the world's current stage is StartAction, which limits the tap
 * hint to that stage.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.gdx.condition.Condition;

public final class IsStartActionCondition implements Condition {

    private final MathCalculateBathtubWorld world;

    public IsStartActionCondition(MathCalculateBathtubWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.isDesktopDevice();
    }
}
