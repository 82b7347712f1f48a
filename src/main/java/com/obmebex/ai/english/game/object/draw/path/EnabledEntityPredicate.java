/*
 * Implements Predicate as a stateless singleton that tests whether an ObjectDrawPathEntity is
 * enabled. ObjectDrawPathWorld's TV controls use it to find the next point that can still take
 * focus. and, or and negate pass the work to the Predicates helpers.
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.obmebex.ai.english.game.object.draw.path.entity.ObjectDrawPathEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class EnabledEntityPredicate implements Predicate {
    /**
     * There is a single shared instance because the private constructor blocks any other.
     */
    public static final EnabledEntityPredicate ENABLED = new EnabledEntityPredicate();

    private EnabledEntityPredicate() {}

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public final boolean test(Object object) {
        // Any object that is not an ObjectDrawPathEntity makes this throw ClassCastException.
        return ((ObjectDrawPathEntity) object).isEnabled();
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
