/*
 * Passes an item that needs no more taps in the guide stage: one that is not to be counted, or a
 * counted one (a tapped item of the asked group is disabled).
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;

public final class DoneFilters implements Predicate<SpineAnimationEntity> {

    public static final DoneFilters INSTANCE = new DoneFilters();

    private DoneFilters() {
    }

    @Override
    public boolean test(SpineAnimationEntity entity) {
        return !ActiveFilters.INSTANCE.test(entity) || entity.isDisabled();
    }
}
