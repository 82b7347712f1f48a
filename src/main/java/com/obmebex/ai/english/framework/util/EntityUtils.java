/*
 * Helpers that place entities in their world.
 */
package com.obmebex.ai.english.framework.util;

import com.obmebex.gdx.entity.Entity;

public final class EntityUtils {

    private EntityUtils() {
    }

    /**
     * Puts the entity's centre at the point of the design area (offsets from its top-left corner).
     */
    public static void placeAt(Entity entity, float x, float y) {
        float originX = entity.getScene() instanceof com.obmebex.gdx.jade.JadeWorld
                ? ((com.obmebex.gdx.jade.JadeWorld<?, ?>) entity.getScene()).getOffsetX() : 0;
        float originY = entity.getScene() instanceof com.obmebex.gdx.jade.JadeWorld
                ? ((com.obmebex.gdx.jade.JadeWorld<?, ?>) entity.getScene()).getOffsetY() : 0;
        entity.setCenterPosition(originX + x, originY + y);
    }

    /**
     * Hides the entity (it stays in its world).
     */
    public static void hide(Entity entity) {
        entity.setVisibility(Entity.INVISIBLE);
    }


    /**
     * The scale at which the entity fits in a width by height box, keeping its proportions.
     */
    public static float fitScale(Entity entity, float width, float height) {
        return Math.min(width / entity.getWidth(), height / entity.getHeight());
    }
}
