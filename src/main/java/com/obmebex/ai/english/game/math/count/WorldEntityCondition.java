/*
 * Predicate that passes for the entities the bound world treats as targets. It adapts the world's
 * isTargetEntity check, so entity lists can be filtered with it.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;
import engine.framework.base.function.Predicates;

public final class WorldEntityCondition implements Predicate {
    /**
     * Held by reference, so changes to the world's targets show up in later tests.
     */
    private final MathCountTraceBaseWorld world;
    public WorldEntityCondition(MathCountTraceBaseWorld world) {
        this.world = world;
    }
    @Override
    public Predicate and(Predicate other) {
        return Predicates.and(this, other);
    }
    @Override
    public final boolean test(Object object) {
        // The argument must be a SpineAnimationEntity, or the cast throws.
        return this.world.isTargetEntity((SpineAnimationEntity) object);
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
