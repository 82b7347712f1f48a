/*
 * Tests whether a display word of the house board has its object on it (state IS_SETTLE).
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;

public final class SettleCheck implements Predicate<Entity> {

    public static final SettleCheck INSTANCE = new SettleCheck();

    private SettleCheck() {
    }

    @Override
    public boolean test(Entity entity) {
        return entity.getState() == ObjectFindHouseWorld.IS_SETTLE;
    }
}
