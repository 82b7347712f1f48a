/*
 * Stateless singleton predicate that matches SelectEntity objects whose interaction result type is
 * 1. and, or and negate build combined predicates through Predicates. test casts its argument, so
 * any other object type throws ClassCastException.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.game.ai.scene.quiz.entity.SelectEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class SelectEntityPredicate implements Predicate {

    public static final SelectEntityPredicate INSTANCE = new SelectEntityPredicate();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private SelectEntityPredicate() {

    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicates.and(this, predicate);
    }

    @Override
    public final boolean test(Object o) {
        return ((SelectEntity) o).isCorrect();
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
