/*
 * Stateless singleton predicate that is true when the given LevelListEntity is visible; and, or
 * and negate combine it through Predicates.
 */
package com.obmebex.ai.english.ui.course;

import com.obmebex.gdx.entity.LevelListEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class LevelListCondition implements Predicate {
    public static final LevelListCondition INSTANCE = new LevelListCondition();

    private LevelListCondition() {
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public final boolean test(Object object) {
        // An argument that is not a LevelListEntity throws ClassCastException, and null throws
        // NullPointerException at isVisible.
        LevelListEntity levelListEntity = (LevelListEntity) object;
        return levelListEntity.isVisible();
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
