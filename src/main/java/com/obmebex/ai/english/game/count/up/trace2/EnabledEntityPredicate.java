/*
 * Singleton predicate that accepts a CountUpTrace2Entity only when its isEnabled() is true.
 * Composition goes through Predicates.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.ai.english.game.count.up.trace2.entity.CountUpTrace2Entity;

import engine.framework.base.function.Predicates;
import engine.framework.base.function.Predicate;

public final class EnabledEntityPredicate implements Predicate {
    /**
     * The class holds no state, so one shared INSTANCE serves every caller, and the private
     * constructor prevents other copies.
     */
    public static final EnabledEntityPredicate INSTANCE = new EnabledEntityPredicate();

    private EnabledEntityPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        // Any object other than a CountUpTrace2Entity causes a ClassCastException.
        return ((CountUpTrace2Entity) obj).isEnabled();
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }
}
