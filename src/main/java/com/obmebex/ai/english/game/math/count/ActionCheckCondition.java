/*
 * Predicate that passes for entities the bound DropAction considers free. It adapts
 * DropAction.isFree to the generic predicate API, so it can be used in filters.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class ActionCheckCondition implements Predicate {
    /**
     * Named stage, but this holds the DropAction that decides whether an entity is free.
     */
    private final MathCountTraceBaseWorld.DropAction stage;
    public ActionCheckCondition(MathCountTraceBaseWorld.DropAction owner) {
        this.stage = owner;
    }
    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }
    @Override
    public final boolean test(Object object) {
        // The argument must be a SpineAnimationEntity, or the cast throws.
        return this.stage.isFree((SpineAnimationEntity) object);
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
