/*
 * Shared, stateless two-argument predicate: the first argument is a SpineAnimationEntity and the
 * second a flag name. It passes when the entity has that flag, and it composes through
 * BiPredicates.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.BiPredicate;
import engine.framework.base.function.BiPredicates;

public final class SpineFlagCondition implements BiPredicate {
    public static final SpineFlagCondition INSTANCE = new SpineFlagCondition();
    private SpineFlagCondition() {}
    @Override
    public BiPredicate and(BiPredicate other) {
        return BiPredicates.and(this, other);
    }
    @Override
    public Boolean apply(Object object, Object object2) {
        // The boxed result comes from BiPredicates rather than from calling test directly.
        return BiPredicates.apply(this, object, object2);
    }
    @Override
    public BiPredicate or(BiPredicate other) {
        return BiPredicates.or(this, other);
    }
    @Override
    public final boolean test(Object object, Object object2) {
        // Both casts are unchecked, so the arguments must be an entity and then a String, in that
        // order.
        return ((SpineAnimationEntity) object).hasFlag((String) object2);
    }
    @Override
    public BiPredicate negate() {
        return BiPredicates.negate(this);
    }
}
