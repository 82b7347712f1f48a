/*
 * Condition that is true exactly while the bound world reports isTracing. The check is made afresh
 * on each call, not stored.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class WorldStateCondition implements Condition {
    /**
     * Held by reference, so the condition follows the world's state as it changes.
     */
    private final MathCountTraceBaseWorld world;
    public WorldStateCondition(MathCountTraceBaseWorld world) {
        this.world = world;
    }
    @Override
    public Condition and(Condition other) {
        return ConditionUtils.and(this, other);
    }
    @Override
    public boolean isTrue() {
        // All the accessors and combinators pass this object to ConditionUtils; value() holds the
        // only check of its own.
        return ConditionUtils.isTrue(this);
    }
    @Override
    public Condition or(Condition other) {
        return ConditionUtils.or(this, other);
    }
    @Override
    public boolean isFalse() {
        return ConditionUtils.isFalse(this);
    }
    @Override
    public Boolean get() {
        return ConditionUtils.get(this);
    }
    @Override
    public Condition negate() {
        return ConditionUtils.negate(this);
    }
    @Override
    public final boolean value() {
        // Read each time it is called, so the result can change between frames.
        return world.isTracing();
    }
}
