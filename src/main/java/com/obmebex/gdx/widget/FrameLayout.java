/*
 * A layout that stacks its children on top of each other, each placed in the whole frame by its
 * gravity (centred, at an edge or in a corner).
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

public class FrameLayout extends WidgetLayout {

    @Override
    void arrange(float x, float y, float width, float height) {
        for (Entity child : children) {
            int g = gravityOf(child);
            moveTo(child, alignX(child, g, x, width), alignY(child, g, y, height));
        }
    }

    /**
     * Places the entity on the anchor: the entity's point of the gravity (Gravity flags) on the
     * anchor's same point.
     */
    public static void attachTo(com.obmebex.gdx.entity.Entity anchor, com.obmebex.gdx.entity.Entity entity, int gravity) {
        entity.setAlignedPosition(anchor.getXForAlign(gravity), anchor.getYForAlign(gravity), gravity);
    }
}
