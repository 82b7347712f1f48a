/*
 * A stateless, single-instance entity predicate. test casts its argument to Entity and returns the
 * answer of UiCourseCategoryWorld.isTouchableToDisable. and, or and negate build combined predicates
 * through Predicates, with this instance as one operand.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class CategoryEntityPredicateA implements Predicate {
    public static final CategoryEntityPredicateA INSTANCE;

    static {
        INSTANCE = new CategoryEntityPredicateA();
    }

    private CategoryEntityPredicateA() {
    }

    @Override
    public Predicate and(final Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final boolean test(final Object o) {
        // A non-Entity argument throws ClassCastException before the world method is reached.
        return UiCourseCategoryWorld.isTouchableToDisable((Entity) o);
    }

    @Override
    public Predicate or(final Predicate predicate) {
        return Predicates.or(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }
}
