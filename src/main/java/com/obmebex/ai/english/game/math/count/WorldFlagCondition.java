/*
 * Condition that is true once the bound BounceAction reports that everything has been selected. It
 * is a thin adapter, so the BounceAction can feed the generic Condition API.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class WorldFlagCondition implements Condition {
    /**
     * Named stage, but this holds the BounceAction whose selection state is read.
     */
    private final MathCountTraceBaseWorld.BounceAction stage;
    public WorldFlagCondition(MathCountTraceBaseWorld.BounceAction bounceAction) {
        this.stage = bounceAction;
    }
    @Override
    public Condition and(Condition other) {
        return ConditionUtils.and(this, other);
    }
    /**
     * These delegates go through ConditionUtils with this object, so value() is what the rest of
     * the Condition API relies on.
     */
    @Override
    public boolean isTrue() {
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
        // Checked on every call, so the result can flip from false to true during play.
        return this.stage.isAllSelected();
    }
}
