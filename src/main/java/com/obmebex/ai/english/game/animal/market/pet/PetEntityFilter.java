/*
 * A predicate that chooses which animals the TV manager binds. It casts each object to
 * SpineAnimationEntity and asks the world whether it sits in the middle column.
 */
package com.obmebex.ai.english.game.animal.market.pet;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import engine.framework.base.function.Predicate;

public final class PetEntityFilter implements Predicate {
    private final AnimalMarketPetWorld world;

    public PetEntityFilter(AnimalMarketPetWorld world) {
        this.world = world;
    }

    @Override
    public final boolean test(Object spineAnimationEntity) {
        return world.isMiddleColumn((SpineAnimationEntity)spineAnimationEntity);
    }
}
