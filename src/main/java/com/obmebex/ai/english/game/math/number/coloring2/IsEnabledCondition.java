/*
 * Condition that holds while the given world is enabled; the TV confirm handler waits on it before
 * accepting another confirm.
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import com.obmebex.gdx.condition.Condition;

public final class IsEnabledCondition implements Condition {
    private final MathNumberColoring2World world;

    public IsEnabledCondition(MathNumberColoring2World world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return this.world.isEnabled();
    }
}
