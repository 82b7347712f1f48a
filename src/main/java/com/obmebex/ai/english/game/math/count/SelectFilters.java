/*
 * Passes a number board that is in place for choosing: shown, with its entrance played to the end.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;

public final class SelectFilters implements Predicate<SpineAnimationEntity> {

    public static final SelectFilters INSTANCE = new SelectFilters();

    private SelectFilters() {
    }

    @Override
    public boolean test(SpineAnimationEntity entity) {
        return entity.isVisible() && entity.isAnimationComplete();
    }
}
