/*
 * Singleton predicate that casts each tested object to CountUpTrace2Entity and returns
 * CountUpTrace2World.isFocusable for it. The and, or and negate methods pass composition to
 * Predicates.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.ai.english.game.count.up.trace2.entity.CountUpTrace2Entity;

import engine.framework.base.function.Predicates;
import engine.framework.base.function.Predicate;

public final class CountUpTrace2EntityPredicate implements Predicate {
    public static final CountUpTrace2EntityPredicate INSTANCE = new CountUpTrace2EntityPredicate();

    private CountUpTrace2EntityPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        // The cast throws ClassCastException if anything other than a CountUpTrace2Entity is
        // tested.
        return CountUpTrace2World.isFocusable((CountUpTrace2Entity) obj);
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicates.or(this, predicate);
    }
}
