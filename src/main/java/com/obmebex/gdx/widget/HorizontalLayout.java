/*
 * A layout that lines its children up from left to right, each after the previous one's right
 * margin. The row as a whole sits in the layout by the layout's horizontal gravity; each child
 * sits up or down in it by its own gravity.
 */
package com.obmebex.gdx.widget;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.common.Align;

public class HorizontalLayout extends WidgetLayout {

    @Override
    float contentWidth() {
        float width = 0;
        for (Entity child : children) {
            width += outerWidth(child);
        }
        return width;
    }

    @Override
    void arrange(float x, float y, float width, float height) {
        float left = startOf(Align.horizontal(gravity), Entity.CENTER_HORIZONTAL, Entity.RIGHT, x, width, contentWidth());
        for (Entity child : children) {
            moveTo(child, left + child.getMarginLeft(), alignY(child, gravityOf(child), y, height));
            left += outerWidth(child);
        }
    }
}
