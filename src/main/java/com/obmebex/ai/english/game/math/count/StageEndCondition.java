/*
 * Condition that becomes true when the bound DropAction reports itself complete. It lets other
 * code wait on the drop stage through the common Condition interface.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class StageEndCondition implements Condition {
    /**
     * Held by reference, so the answer follows the DropAction's progress.
     */
    private final MathCountTraceBaseWorld.DropAction stage;
    public StageEndCondition(MathCountTraceBaseWorld.DropAction dropAction) {
        this.stage = dropAction;
    }
    @Override
    public Condition and(Condition other) {
        return ConditionUtils.and(this, other);
    }
    /**
     * Each method here delegates to ConditionUtils with this instance.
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
        // Polled on demand, so callers see completion as soon as isComplete returns true.
        return this.stage.isComplete();
    }
}
