/*
 * Predicate bound to one entity that passes for every other SpineAnimationEntity whose "REVERSED"
 * property is false. NumberMatchListener uses it to pick the number cards that still have to be
 * flipped after a correct answer.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class UnreversedOtherCondition implements Predicate<Object> {
    private final SpineAnimationEntity entity;
    public UnreversedOtherCondition(SpineAnimationEntity entity) {
        this.entity = entity;
    }
    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }
    @Override
    public final boolean test(Object object) {
        // The check compares identity, not equality. Every tested entity must already hold a
        // Boolean "REVERSED" property, because a missing value fails when it is unboxed.
        return ((SpineAnimationEntity) object) != this.entity && !((Boolean) ((SpineAnimationEntity) object).getProperty("REVERSED"));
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
