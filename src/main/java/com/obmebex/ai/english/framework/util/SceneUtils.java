/*
 * Helpers that lay an entity out over its scene.
 */
package com.obmebex.ai.english.framework.util;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

public class SceneUtils {

    /**
     * Scales the entity, keeping its proportions, so that it covers its whole scene, and centres
     * it there.
     */
    public static void fitToScreen(Entity entity) {
        Scene scene = entity.getScene();
        float scale = Math.max(scene.getWorldWidth() / Math.max(1f, entity.getWidth()),
                scene.getWorldHeight() / Math.max(1f, entity.getHeight()));
        entity.setUniformScale(entity.getScaleX() * scale);
        entity.setCenterPosition(scene.getWorldWidth() / 2, scene.getWorldHeight() / 2);
    }
}
