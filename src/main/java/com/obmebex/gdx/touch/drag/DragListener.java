/*
 * A touch listener that drags its entity: once a touch that went down on the entity moves, the
 * entity follows the finger, keeping the offset it had from the touch point. Each drag hook gets
 * the current point, where the entity stood when the touch went down and the offset the touch has
 * moved since, all in the world coordinates of the entity's root. onDrag moves the entity by
 * default; an override that calls super with a changed offset constrains the move (a zero y offset
 * keeps it on its row).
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
                    onDragStart(entity, x, y, entityStartX, entityStartY, x - startX, y - startY);
                }
                onDrag(entity, x, y, entityStartX, entityStartY, x - startX, y - startY);
                break;
            case TOUCH_UP:
                // A release ends the touch as a drop, one that never moved (a tap) too
                onDragEnd(entity, x, y, entityStartX, entityStartY, x - startX, y - startY);
                dragging = false;
                break;
            case TOUCH_CANCEL:
                if (dragging) {
                    onDragEnd(entity, x, y, entityStartX, entityStartY, x - startX, y - startY);
                    dragging = false;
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
        if (dragMode == DRAG_MODE_CENTER) {
            entity.setCenter(x, y);
            return;
        }
        entity.setPosition(entityStartX + offsetX, entityStartY + offsetY);
    }

    /** The touch was released, moved or not (isDragging tells), or the drag was cancelled. */
    public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
        if (dropBone != null || dropTarget != null) {
            checkDrop(entity, x, y);
        }
    }

    /**
     * Where the entity was when the current touch went down.
     */
    public com.badlogic.gdx.math.Vector2 getStartPosition() {
        return new com.badlogic.gdx.math.Vector2(entityStartX, entityStartY);
    }

    /** Drag mode where the entity keeps its offset from the finger. */
    public static final int DRAG_MODE_OFFSET = 1;
    /** Drag mode where the entity's centre follows the finger. */
    public static final int DRAG_MODE_CENTER = 2;

    private int dragMode = DRAG_MODE_OFFSET;
    // The bone the entity is to be dropped on, when the listener was made with one
    private com.esotericsoftware.spine.Bone dropBone;

    public DragListener() {
    }

    /**
     * A listener whose drags end on the bone or beside it: a drag released with the entity's
     * centre within half the entity's size of the bone's world point calls onDrop, any other
     * onDropFailed.
     */
    public DragListener(com.esotericsoftware.spine.Bone dropBone) {
        this.dropBone = dropBone;
    }

    // The entity the dragged one is to be dropped on, when the listener was made with one
    private Entity dropTarget;

    /**
     * A listener whose drags end in the target's box or outside it: a drag released with the
     * entity's centre within the target's bounds calls onDropInBox, any other onDropOutside.
     */
    public DragListener(Entity dropTarget) {
        this.dropTarget = dropTarget;
    }

    public DragListener setDragMode(int dragMode) {
        this.dragMode = dragMode;
        return this;
    }

    private void checkDrop(Entity entity, float x, float y) {
        float radius = Math.max(entity.getWidth(), entity.getHeight()) / 2;
        DropBox box = dropTarget != null ? new DropBox(dropTarget)
                : new DropBox(new com.badlogic.gdx.math.Circle(dropBone.getSkeleton().getX() + dropBone.getWorldX(), dropBone.getSkeleton().getY() + dropBone.getWorldY(), radius));
        if (box.contains(entity.getCenterX(), entity.getCenterY())) {
            onDropInBox(entity, box, x, y);
        } else {
            onDropOutside(entity, x, y);
        }
    }

    /** The entity was dropped in the drop target's box (onDrop). */
    public void onDropInBox(Entity entity, DropBox dropBox, float x, float y) {
        onDrop(entity, dropBox, x, y);
    }

    /** The entity was released outside the drop target's box (onDropFailed). */
    public void onDropOutside(Entity entity, float x, float y) {
        onDropFailed(entity, x, y);
    }

    /** The entity was dropped on the drop target. */
    public void onDrop(Entity entity, DropBox dropBox, float x, float y) {
    }

    /** The entity was released away from the drop target. */
    public void onDropFailed(Entity entity, float x, float y) {
    }
}
