/*
 * Exposes a LineMatchTask's isComplete as a Condition. value reads the task on every call, so the
 * result follows the task's current state. get, isTrue and isFalse, along with the and, or and
 * negate combinators, are delegated to ConditionUtils with this wrapper as the operand.
 */
package com.obmebex.ai.english.dragmatch;

import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.ConditionUtils;

/**
 * 以LineMatchTask的完成状态作为条件值
 */
public final class ConditionWrapper implements Condition {

    private final LineMatchTask source;

    public ConditionWrapper(final LineMatchTask source) {
        this.source = source;
    }

    @Override
    public final boolean value() {
        return source.isComplete();
    }

    @Override
    public Boolean get() {
        return ConditionUtils.get(this);
    }

    @Override
    public boolean isTrue() {
        return ConditionUtils.isTrue(this);
    }

    @Override
    public boolean isFalse() {
        return ConditionUtils.isFalse(this);
    }

    @Override
    public Condition and(final Condition other) {
        return ConditionUtils.and(this, other);
    }

    @Override
    public Condition negate() {
        return ConditionUtils.negate(this);
    }

    @Override
    public Condition or(final Condition other) {
        return ConditionUtils.or(this, other);
    }

}
