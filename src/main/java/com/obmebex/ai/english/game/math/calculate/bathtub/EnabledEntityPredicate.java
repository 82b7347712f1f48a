/*
 * A single shared predicate that casts its argument to SpriteEntity and reports whether it is
 * enabled; showPauseDialog applies it to both answer cards.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class EnabledEntityPredicate implements Predicate {

    public static final EnabledEntityPredicate INSTANCE = new EnabledEntityPredicate();

    private EnabledEntityPredicate() {}

    @Override
    public final boolean test(Object object) {
        return ((SpriteEntity) object).isEnabled();
    }
}
