/*
 * Puts one entity where another stands: a copy or stand-in takes the reference's centre (moved by
 * an offset), its scale and its rotation.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Vector2;

public final class EntityPlacement {

    private EntityPlacement() {
    }

    public static void place(Entity reference, Entity entity, float offsetX, float offsetY) {
        Vector2 center = reference.getCenterPosition();
        entity.setScale(reference.getScaleX(), reference.getScaleY());
        entity.setRotation(reference.getRotation());
        entity.setCenterPosition(center.x + offsetX, center.y + offsetY);
    }
}
