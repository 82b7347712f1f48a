/*
 * Provides one shared entity predicate that delegates the test to ClearFruitAction.isClearTarget,
 * so callers can pass it wherever a Predicate is expected.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;

public final class EntityFilter implements Predicate<Entity> {

    public static final EntityFilter INSTANCE = new EntityFilter();

    private EntityFilter() {
    }

    @Override
    public boolean test(Entity entity) {
        return ClearFruitAction.isClearTarget(entity);
    }
}
