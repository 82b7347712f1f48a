/*
 * Keeps the boxes that a dropped object overlaps, the candidates for where it was put.
 */
package com.obmebex.ai.english.game.math.color.box;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;

class BoxOverlapFilter implements Predicate<Entity> {

    private final Entity object;

    BoxOverlapFilter(Entity object) {
        this.object = object;
    }

    @Override
    public boolean test(Entity box) {
        return box.overlaps(object);
    }
}
