/*
 * A state that a world polls, frame by frame, until it holds: waitFor and runWhen keep checking
 * value() and go on once it returns true. Conditions combine with and, or and negate into new
 * conditions that are evaluated on each call; the defaults live in ConditionUtils.
 */
package com.obmebex.gdx.condition;

import java.util.function.Supplier;

public interface Condition extends Supplier<Boolean> {

    boolean value();

    default Condition and(Condition other) {
        return ConditionUtils.and(this, other);
    }

    default Condition or(Condition other) {
        return ConditionUtils.or(this, other);
    }

    default Condition negate() {
        return ConditionUtils.negate(this);
    }

    default boolean isTrue() {
        return ConditionUtils.isTrue(this);
    }

    default boolean isFalse() {
        return ConditionUtils.isFalse(this);
    }

    @Override
    default Boolean get() {
        return ConditionUtils.get(this);
    }
}
