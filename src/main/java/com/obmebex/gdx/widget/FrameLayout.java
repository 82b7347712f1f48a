/*
 * A layout that stacks its children on top of each other, each placed in the whole frame by its
 * gravity (centred, at an edge or in a corner).
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

public class FrameLayout extends WidgetLayout {

    @Override
    float contentWidth() {
        float width = 0;
        for (Entity child : children) {
            width = Math.max(width, outerWidth(child));
        }
        return width;
    }

    @Override
    float contentHeight() {
        float height = 0;
        for (Entity child : children) {
            height = Math.max(height, outerHeight(child));
        }
        return height;
    }

    @Override
    void arrange(float x, float y, float width, float height) {
        for (Entity child : children) {
            int g = gravityOf(child);
            moveTo(child, alignX(child, g, x, width), alignY(child, g, y, height));
        }
    }
}
