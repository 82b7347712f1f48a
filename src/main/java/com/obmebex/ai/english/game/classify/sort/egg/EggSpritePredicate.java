/*
 * Raw predicate that is true for a sprite the shared drag play state reports as placed; test casts
 * its argument, so anything other than a SpriteEntity throws.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class EggSpritePredicate implements Predicate {

    private final ClassifySortEggWorld.DragPlayState state;

    public EggSpritePredicate(ClassifySortEggWorld.DragPlayState state) {
        this.state = state;
    }

    @Override public final boolean test(Object o) {
        return state.isCardPlaced((SpriteEntity) o);
    }
}
