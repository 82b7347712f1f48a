/*
 * Fits an entity laid out on the design area to the visible area of its scene when the screen is
 * wider than the design: its centre moves out in proportion, so entities at the design's edges
 * stay at the screen's edges, and an entity as wide as the design (a backdrop, a drawing surface)
 * is stretched to cover the whole width.
 */
package com.obmebex.ai.english.framework.layout;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

public final class LayoutAdapter {

    private LayoutAdapter() {
    }

    public static void adapt(Entity entity) {
        if (entity == null || entity.getScene() == null) {
            return;
        }
        Scene scene = entity.getScene();
        float designWidth = scene.getWorldWidth();
        float viewWidth = scene.getViewWidth();
        if (designWidth <= 0 || viewWidth <= designWidth) {
            return;
        }
        float ratio = viewWidth / designWidth;
        float middle = designWidth / 2;
        float centerX = entity.getCenterX();
        if (entity.getWidth() * entity.getScaleX() >= designWidth) {
            entity.setScaleX(entity.getScaleX() * ratio);
        }
        entity.setCenterX(middle + (centerX - middle) * ratio);
    }
}
