/*
 * A touch listener that drags its entity: once a touch that went down on the entity moves, the
 * entity follows the finger, keeping the offset it had from the touch point. Each drag hook gets
 * the current point, the point where the touch went down and the offset between them, all in the
 * world coordinates of the entity's root. onDrag moves the entity by default; an override that
 * calls super with a changed offset constrains the move (a zero y offset keeps it on its row).
 */
package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class DragListener extends TouchListener<Entity> {

    private boolean dragging;
    private float startX, startY;
    private float entityStartX, entityStartY;
    /** The entity's x when the current touch went down. */
    protected Float dragStartX;
    protected float startEntityX;

    @Override
    public DragListener setInterval(float seconds) {
        super.setInterval(seconds);
        return this;
    }

    /** Whether the current touch has started dragging the entity. */
    public boolean isDragging() {
        return dragging;
    }

    @Override
    protected void handleTouch(Entity entity, int type, float x, float y, float screenX, float screenY) {
        if (type == TOUCH_DOWN) {
            dragging = false;
            startX = x;
            startY = y;
            entityStartX = entity.getX();
            entityStartY = entity.getY();
            dragStartX = entityStartX;
            startEntityX = entityStartX;
        }

        super.handleTouch(entity, type, x, y, screenX, screenY);

        switch (type) {
            case TOUCH_DRAG:
                if (!dragging) {
                    dragging = true;
                    onDragStart(entity, x, y, startX, startY, x - startX, y - startY);
                }
                onDrag(entity, x, y, startX, startY, x - startX, y - startY);
                break;
            case TOUCH_UP:
            case TOUCH_CANCEL:
                if (dragging) {
                    dragging = false;
                    onDragEnd(entity, x, y, startX, startY, x - startX, y - startY);
                }
                break;
            default:
                break;
        }
    }

    /** The touch started to move. */
    public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
    }

    /** The touch moved; by default the entity keeps its place relative to the finger. */
    public void onDrag(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
        entity.setPosition(entityStartX + offsetX, entityStartY + offsetY);
    }

    /** The dragging touch was released (or cancelled). */
    public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
    }

    /**
     * Where the entity was when the current touch went down.
     */
    public com.badlogic.gdx.math.Vector2 getStartPosition() {
        return new com.badlogic.gdx.math.Vector2(entityStartX, entityStartY);
    }
}
