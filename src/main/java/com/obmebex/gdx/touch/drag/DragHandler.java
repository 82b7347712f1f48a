/*
 * Makes its entity draggable. While a touch that went down on the entity moves, the entity
 * follows the finger, keeping the offset it had from the touch point (setDragOffset/setOffset
 * change it; a zero offset centres the entity under the finger). A release inside the entity's
 * drop area (the finger or the entity's centre) calls onDropped; any other release calls
 * onDragEnd, which counts it as onDropMissed. setPointer limits the handler to one finger.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.touch.handler.TouchListener;

public class DragHandler extends TouchListener<Entity> {

    private final Shape2D dropArea;
    private DropBox dropBox;
    private int pointer = -1;
    // From the touch point to the entity's centre
    private final Vector2 offset = new Vector2();
    // Whether the offset was set by setDragOffset/setOffset and is kept across touches
    private boolean offsetFixed;
    private boolean accepted;
    private boolean dragging;

    public DragHandler() {
        this((Shape2D) null);
    }

    /**
     * @param interval shortest time in seconds between two drags of the entity
     */
    public DragHandler(float interval) {
        this((Shape2D) null);
        setInterval(interval);
    }

    /**
     * @param dropArea the area the entity belongs in, or null to leave the drop to others
     */
    public DragHandler(Shape2D dropArea) {
        this.dropArea = dropArea;
    }

    public Shape2D getDropArea() {
        return dropArea;
    }

    // Columns of the board the entity is dragged on (0: not a board)
    private int columns;

    public DragHandler setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public int getColumns() {
        return columns;
    }

    /** Only touches of this pointer (0 the first finger) drag the entity. */
    public DragHandler setPointer(int pointer) {
        this.pointer = pointer;
        return this;
    }

    public boolean isDragging() {
        return dragging;
    }

    /** The offset from the finger to the entity's centre while it is dragged. */
    public void setDragOffset(Vector2 offset) {
        this.offset.set(offset);
        offsetFixed = true;
    }

    public void setOffset(Vector2 offset) {
        setDragOffset(offset);
    }

    @Override
    protected void handleTouch(Entity entity, int type, float x, float y, float screenX, float screenY) {
        if (type == TOUCH_DOWN) {
            accepted = pointer < 0 || currentPointer(entity) == pointer;
            dragging = false;
        }
        if (!accepted) {
            return;
        }
        super.handleTouch(entity, type, x, y, screenX, screenY);
    }

    private static int currentPointer(Entity entity) {
        Scene scene = entity.getScene();
        return scene != null && scene.getLastTouch() != null ? scene.getLastTouch().pointer : 0;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (!offsetFixed) {
            offset.set(entity.getCenterX() - x, entity.getCenterY() - y);
        }
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        if (!dragging) {
            dragging = true;
            onDragStart(entity, x, y);
        }
        onDrag(entity, x, y);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        if (dragging) {
            dragging = false;
            // A release inside the entity's own area is taken; any other ends the drag
            if (isInside(dropArea, entity, x, y)) {
                if (dropBox == null) {
                    dropBox = new DropBox(dropArea);
                }
                onDropped(entity, dropBox, x, y);
            } else {
                onDragEnd(entity, x, y);
            }
        }
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        onTouchUp(entity, x, y);
    }

    /** The touch started to move the entity. */
    public void onDragStart(Entity entity, float x, float y) {
    }

    /** The finger moved: the entity follows it. */
    public void onDrag(Entity entity, float x, float y) {
        entity.setPosition(x + offset.x - entity.getWidth() / 2, y + offset.y - entity.getHeight() / 2);
    }

    /** The entity was let go outside its own area (or it has none): a miss. */
    public void onDragEnd(Entity entity, float x, float y) {
        onDropMissed(entity, x, y);
    }

    /** Whether a drop at the point counts as inside the area: the finger or the entity's centre. */
    public boolean isInside(Shape2D area, Entity entity, float x, float y) {
        return area != null && (area.contains(x, y) || area.contains(entity.getCenterX(), entity.getCenterY()));
    }

    /** The entity was dropped inside its area. */
    public void onDropped(Entity entity, DropBox target, float x, float y) {
    }

    /** The entity was dropped outside its area. */
    public void onDropMissed(Entity entity, float x, float y) {
    }

    // Where the entity goes back to when a drag of it is not taken
    private final Vector2 startPosition = new Vector2();

    /** Where the entity goes back to when a drag of it is not taken (its start slot). */
    public void setStartPosition(Vector2 position) {
        startPosition.set(position);
    }

    public Vector2 getStartPosition() {
        return startPosition.cpy();
    }
}
