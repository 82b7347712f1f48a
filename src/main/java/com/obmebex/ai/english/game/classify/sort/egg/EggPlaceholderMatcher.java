/*
 * Tests whether a placeholder frame fits the sprite given at construction by deferring to
 * ClassifySortEggWorld.fitsFrame, so a frame search can run for one dragged card.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

public final class EggPlaceholderMatcher implements Predicate<PlaceholderEntity> {

    private final SpriteEntity entity;

    public EggPlaceholderMatcher(SpriteEntity entity) {
        this.entity = entity;
    }

    @Override
    public final boolean test(PlaceholderEntity placeholder) {
        return ClassifySortEggWorld.fitsFrame(entity, placeholder);
    }

}
