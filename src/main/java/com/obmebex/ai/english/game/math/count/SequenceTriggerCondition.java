/*
 * Condition that asks a PromptAction whether a given animation sequence may finish. It pairs one
 * prompt stage with one sequence, so one prompt can gate several sequences with separate
 * conditions.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

import engine.framework.base.action.sequence.AnimationSequence;

public final class SequenceTriggerCondition implements Condition {
    private final MathCountTraceBaseWorld.PromptAction stage;
    /**
     * The sequence is not started or changed here; it is only passed to canFinish.
     */
    private final AnimationSequence sequence;
    public SequenceTriggerCondition(MathCountTraceBaseWorld.PromptAction promptAction, AnimationSequence sequence) {
        this.stage = promptAction;
        this.sequence = sequence;
    }
    @Override
    public Condition and(Condition other) {
        return ConditionUtils.and(this, other);
    }
    /**
     * The accessors and combinators delegate to ConditionUtils.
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
        // The PromptAction decides the result; this call has no side effects of its own.
        return this.stage.canFinish(this.sequence);
    }
}
