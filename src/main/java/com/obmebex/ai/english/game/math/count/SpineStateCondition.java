/*
 * Shared, stateless predicate that passes when the tested object, cast to SpineAnimationEntity,
 * reports itself disabled. Its and, or and negate hand off to Predicates, so it can be combined
 * with other predicates.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class SpineStateCondition implements Predicate {
    public static final SpineStateCondition INSTANCE = new SpineStateCondition();
    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private SpineStateCondition() {}
    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }
    @Override
    public final boolean test(Object object) {
        // Passing anything that is not a SpineAnimationEntity throws ClassCastException.
        return ((SpineAnimationEntity) object).isDisabled();
    }
    @Override
    public Predicate or(Predicate other) {
        return Predicates.or(this, other);
    }
    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }
}
