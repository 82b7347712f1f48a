/*
 * Geometry helpers for binding entities to each other: the centre of an entity's bounds.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public final class EntityBinder {

    private EntityBinder() {
    }

    public static Vector2 getCenter(Entity entity) {
        return new Vector2(entity.getCenterX(), entity.getCenterY());
    }

    public static float getCenterX(Entity entity) {
        return entity.getCenterX();
    }

    public static float getCenterY(Entity entity) {
        return entity.getCenterY();
    }
}
