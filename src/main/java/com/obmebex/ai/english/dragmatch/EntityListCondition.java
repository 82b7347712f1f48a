/*
 * Adapts DragDropWorld.isComplete to the Predicate interface so that hasValidCombination can test
 * candidate lists with anyMatch. test casts its argument to EntityList, so any other type raises
 * ClassCastException. and, or and negate build composites through Predicates.
 */
package com.obmebex.ai.english.dragmatch;

import com.obmebex.gdx.entity.EntityList;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

/**
 * EntityList条件。
 */
public final class EntityListCondition implements Predicate {

    private final DragDropWorld condition;

    public EntityListCondition(final DragDropWorld condition) {
        this.condition = condition;
    }

    @Override
    public final boolean test(final Object entityList) {
        return condition.isComplete((EntityList) entityList);
    }

    @Override
    public Predicate and(final Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public Predicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public Predicate or(final Predicate other) {
        return Predicates.or(this, other);
    }

}
