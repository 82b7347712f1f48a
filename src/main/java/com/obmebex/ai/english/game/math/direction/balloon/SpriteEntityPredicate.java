/*
 * Tests whether the given object, cast to SpriteEntity, is disabled; it holds no state, so one
 * shared instance serves every caller.
 */
package com.obmebex.ai.english.game.math.direction.balloon;

import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class SpriteEntityPredicate implements Predicate {

    public static final SpriteEntityPredicate INSTANCE = new SpriteEntityPredicate();

    private SpriteEntityPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return ((SpriteEntity) obj).isDisabled();
    }

}
