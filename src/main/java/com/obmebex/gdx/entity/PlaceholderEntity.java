/*
 * An entity that draws nothing and only marks a place and an area in the scene, for layout,
 * touch areas and drop targets.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import engine.framework.base.component.Component;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;

public class PlaceholderEntity extends Entity {

    public PlaceholderEntity() {
        super();
    }

    public PlaceholderEntity(float x, float y) {
        super(x, y);
    }

    public PlaceholderEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public PlaceholderEntity(Vector2 position) {
        super(position.x, position.y);
    }

    public PlaceholderEntity(Rectangle bounds) {
        super(bounds);
    }

    public PlaceholderEntity(Entity entity) {
        super(entity);
    }

    public void addTouchListener(TouchListener<?> listener) {
        addComponent(listener);
    }

    public void addClickListener(ClickListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Replaces any click listeners with the given one.
     */
    public void setClickListener(ClickListener<?> listener) {
        for (Component<?> component : getComponents()) {
            if (component instanceof ClickListener) {
                removeComponent(component);
            }
        }
        addComponent(listener);
    }

    /** A placeholder is as wide as its layout width (a drop box given only that): no layout sizes it. */
    @Override
    public void setLayoutWidth(int layoutWidth) {
        super.setLayoutWidth(layoutWidth);
        setWidth(layoutWidth);
    }

    /** A placeholder is as high as its layout height. */
    @Override
    public void setLayoutHeight(int layoutHeight) {
        super.setLayoutHeight(layoutHeight);
        setHeight(layoutHeight);
    }

    /** Whether the remote's focus may rest on the placeholder (the TV managers take enabled ones). */
    public void setFocusable(boolean focusable) {
        setEnabled(focusable);
    }
}
