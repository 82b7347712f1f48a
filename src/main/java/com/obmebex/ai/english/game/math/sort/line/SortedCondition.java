/*
 * Condition that holds once every actor sits on its matching base; the TV setup waits on it to
 * disable the actors.
 */
package com.obmebex.ai.english.game.math.sort.line;

import com.obmebex.gdx.condition.Condition;

public final class SortedCondition implements Condition {
    private final MathSortLineWorld world;

    public SortedCondition(MathSortLineWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value() {
        return world.isSolved();
    }
}
