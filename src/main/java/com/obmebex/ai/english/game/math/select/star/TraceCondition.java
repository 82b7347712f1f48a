/*
 * A condition that holds while the world's current step is the sticker trace, so onReady can
 * schedule trace submission when that step begins.
 */
package com.obmebex.ai.english.game.math.select.star;

import com.obmebex.gdx.condition.Condition;

/**
 * 当前步骤为临摹步骤时成立
 */
public final class TraceCondition implements Condition {

    private final MathSelectStarWorld world;

    public TraceCondition(MathSelectStarWorld world) {
        this.world = world;
    }

    @Override
    public boolean value() {
        return world.isTraceMode();
    }
}
