/*
 * A singleton Predicate that is true for a disabled Entity; test casts its argument to Entity, so
 * other types raise ClassCastException. The private constructor keeps INSTANCE the only object,
 * and and, or and negate combine it through Predicates.
 */
package com.obmebex.ai.english.dragmatch;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

/**
 * 实体状态条件。当实体为disabled时，返回true。
 */
public final class EntityStateCondition implements Predicate {

    public static final EntityStateCondition INSTANCE = new EntityStateCondition();

    private EntityStateCondition() {
        // 单例，不对外提供构造
    }

    @Override
    public final boolean test(Object entity) {
        return ((Entity) entity).isDisabled();
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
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
