/*
 * Condition that becomes true when the bound GuideAction reports all its steps done.
 * NumberCorrectListener moves that stage forward by raising the world's guideState and calling
 * updateProgress.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

public final class ProgressCondition implements Condition {
    /**
     * Holds the GuideAction whose isAllDone result is reported.
     */
    private final MathCountTraceBaseWorld.GuideAction stage;
    public ProgressCondition(MathCountTraceBaseWorld.GuideAction guideAction) {
        this.stage = guideAction;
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
        // Read at call time, so it turns true right after the last correct tap has updated
        // progress.
        return this.stage.isAllDone();
    }
}
