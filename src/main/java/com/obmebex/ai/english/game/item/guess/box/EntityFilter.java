/*
 * A predicate that accepts every SpineAnimationEntity except the one given to its constructor. It
 * is used to pick out the other lids. and, or and negate hand off to Predicates.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

/** 排除指定实体 */
public final class EntityFilter implements Predicate<SpineAnimationEntity> {
    private final SpineAnimationEntity entity;

    public EntityFilter(SpineAnimationEntity entity) {
        this.entity = entity;
    }

    @Override
    public Predicate<SpineAnimationEntity> and(Predicate<? super SpineAnimationEntity> predicate1) {
        // The raw cast drops the generic type so Predicates.and can take this predicate with one
        // of wider type.
        return Predicates.and((Predicate) this, predicate1);
    }

    @Override
    public final boolean test(SpineAnimationEntity e) {
        // Compares references, so a different entity instance always passes even if it looks
        // identical.
        return e != entity;
    }

    @Override
    public Predicate<SpineAnimationEntity> or(Predicate<? super SpineAnimationEntity> predicate1) {
        return Predicates.or((Predicate) this, predicate1);
    }

    @Override
    public Predicate<SpineAnimationEntity> negate() {
        return Predicates.negate(this);
    }
}
