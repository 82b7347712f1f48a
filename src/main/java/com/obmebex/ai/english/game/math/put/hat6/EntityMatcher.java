/*
 * Predicate that actors.findFirst uses to pick the actor a dropped item lies on.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.function.Predicate;

/**
 * Matches the actor that the given item has been dropped onto.
 */
public final class EntityMatcher implements Predicate {
    private final SpriteEntity entity;

    public EntityMatcher(SpriteEntity entity) {
        this.entity = entity;
    }

    @Override
    public final boolean test(Object t) {
        // The tested object must be a SpineAnimationEntity or the cast fails; findFirst therefore
        // returns the first overlapping actor in list order.
        return ((SpineAnimationEntity) t).overlaps(entity);
    }
}
