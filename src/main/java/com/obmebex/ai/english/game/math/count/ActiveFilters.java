/*
 * Passes the counted items of a counting round: those whose TraceItem is of the asked group.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;

public final class ActiveFilters implements Predicate<SpineAnimationEntity> {

    public static final ActiveFilters INSTANCE = new ActiveFilters();

    private ActiveFilters() {
    }

    @Override
    public boolean test(SpineAnimationEntity entity) {
        MathCountTraceBaseWorld.TraceItem item = entity.getBehavior(MathCountTraceBaseWorld.TraceItem.class);
        return item != null && item.correct;
    }
}
