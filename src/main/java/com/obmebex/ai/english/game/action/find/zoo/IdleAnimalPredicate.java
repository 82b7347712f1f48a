/*
 * Predicate that passes an animal only when ActionFindZooWorld.isSelectable accepts it, meaning it
 * rests at the shrunk scale with no tween of that type running.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.ai.english.game.action.find.zoo.entity.ActionFindZooEntity;

import engine.framework.base.function.Predicate;

public final class IdleAnimalPredicate implements Predicate<ActionFindZooEntity> {
    private final ActionFindZooWorld world;

    public IdleAnimalPredicate(ActionFindZooWorld world) {
        this.world = world;
    }

    @Override
    public final boolean test(ActionFindZooEntity entity) {
        return world.isSelectable(entity);
    }
}
