/*
 * A Predicate that delegates its test to DragSortMatchGame.checkEntity; it casts the argument to
 * Entity, so a non-Entity argument raises ClassCastException. and, or and negate build composites
 * through Predicates with this predicate as an operand.
 */
package com.obmebex.ai.english.dragmatch;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

/**
 * 实体判断器。交由DragSortMatchGame判断指定实体
 */
public final class EntityPredicate implements Predicate {

    private final DragSortMatchGame predicate;

    public EntityPredicate(final DragSortMatchGame predicate) {
        this.predicate = predicate;
    }

    @Override
    public final boolean test(final Object entity) {
        return predicate.checkEntity((Entity) entity);
    }

    @Override
    public Predicate and(final Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public Predicate or(final Predicate other) {
        return Predicates.or(this, other);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }
}
