/*
 * Makes an entity follow the finger while it is dragged, keeping the point where the finger took
 * it; a new drag may start at most once every interval seconds.
 */
package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class DragBehavior extends TouchListener<Entity> {

    private float grabX;
    private float grabY;

    public DragBehavior(float interval) {
        setInterval(interval);
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        grabX = x - entity.getX();
        grabY = y - entity.getY();
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        entity.setPosition(x - grabX, y - grabY);
    }
}
