/*
 * Puts an entity in the place of another one of the scene: the attached entity stands at the
 * place's centre moved by an offset, one layer above it.
 */
package com.obmebex.gdx.entity;

public class EntityAttacher {

    /**
     * Places entity at the centre of place, moved by (offsetX, offsetY), just above it.
     */
    public static void attach(Entity place, Entity entity, float offsetX, float offsetY) {
        entity.setPosition(place.getCenterX() + offsetX, place.getCenterY() + offsetY);
        entity.setZOrder(place.getZOrder() + 1);
    }
}
