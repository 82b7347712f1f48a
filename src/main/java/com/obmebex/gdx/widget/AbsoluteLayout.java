/*
 * A layout that places each child at a fixed offset from its own top-left corner, read from the
 * child's "layout_x" and "layout_y" properties, so the children move with the layout. A child
 * added without them keeps the offset it stood at from the layout when it was added.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

public class AbsoluteLayout extends WidgetLayout {

    private static final String LAYOUT_X = "layout_x";
    private static final String LAYOUT_Y = "layout_y";

    private static float offset(Entity child, String key) {
        Object value = child.getProperty(key, null);
        return value instanceof Number ? ((Number) value).floatValue() : 0;
    }

    @Override
    public void addChild(int index, Entity entity) {
        if (entity != null && entity.getProperty(LAYOUT_X, null) == null) {
            entity.setProperty(LAYOUT_X, entity.getX() - getX());
            entity.setProperty(LAYOUT_Y, entity.getY() - getY());
        }
        super.addChild(index, entity);
    }

    @Override
    float contentWidth() {
        float width = 0;
        for (Entity child : children) {
            width = Math.max(width, offset(child, LAYOUT_X) + child.getWidth());
        }
        return width;
    }

    @Override
    float contentHeight() {
        float height = 0;
        for (Entity child : children) {
            height = Math.max(height, offset(child, LAYOUT_Y) + child.getHeight());
        }
        return height;
    }

    @Override
    void arrange(float x, float y, float width, float height) {
        for (Entity child : children) {
            moveTo(child, x + offset(child, LAYOUT_X), y + offset(child, LAYOUT_Y));
        }
    }
}
