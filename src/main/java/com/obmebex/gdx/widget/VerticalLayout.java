/*
 * A layout that stacks its children from top to bottom, each below the previous one's bottom
 * margin. The column as a whole sits in the layout by the layout's vertical gravity; each child
 * sits across it by its own gravity.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.common.Align;

public class VerticalLayout extends WidgetLayout {

    @Override
    float contentHeight() {
        float height = 0;
        for (Entity child : children) {
            height += outerHeight(child);
        }
        return height;
    }

    @Override
    void arrange(float x, float y, float width, float height) {
        float top = startOf(Align.vertical(gravity), Entity.CENTER_VERTICAL, Entity.BOTTOM, y, height, contentHeight());
        for (Entity child : children) {
            moveTo(child, alignX(child, gravityOf(child), x, width), top + child.getMarginTop());
            top += outerHeight(child);
        }
    }
}
