/*
 * Focus navigation that skips the entities already settled: those the predicate accepts (a card
 * already in its right place) take no focus.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.function.Predicate;

public class SelectionFocusTVIM extends FocusTVIM {

    private final Predicate<Entity> settled;

    public SelectionFocusTVIM(Scene world, Predicate<Entity> settled) {
        super(world);
        this.settled = settled;
    }

    @Override
    protected boolean isFocusable(Entity entity) {
        return super.isFocusable(entity) && !settled.test(entity);
    }
}
