/*
 * Drags its entity and judges where it is let go against one drop area: onDrop when inside,
 * onDragCancel when not. The mode says what must be inside: the finger (MODE_TOUCH), the entity's
 * centre (MODE_CENTER), or either (the default). getStartPosition is where the entity stood when
 * the drag began, to send it back there.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class DragAndDropListener extends DragHandler {

    public static final int MODE_ANY = 0;
    public static final int MODE_TOUCH = 1;
    public static final int MODE_CENTER = 2;

    private int mode = MODE_ANY;
    private final Vector2 startPosition = new Vector2();

    public DragAndDropListener(Rectangle dropArea) {
        super(dropArea);
    }

    public DragAndDropListener setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public Vector2 getStartPosition() {
        return startPosition.cpy();
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        startPosition.set(entity.getX(), entity.getY());
    }

    @Override
    public boolean isInside(Shape2D area, Entity entity, float x, float y) {
        switch (mode) {
            case MODE_TOUCH:
                return area != null && area.contains(x, y);
            case MODE_CENTER:
                return area != null && area.contains(entity.getCenterX(), entity.getCenterY());
            default:
                return super.isInside(area, entity, x, y);
        }
    }

    @Override
    public void onDropped(Entity entity, DropBox target, float x, float y) {
        onDrop(entity, target, x, y);
    }

    @Override
    public void onDropMissed(Entity entity, float x, float y) {
        onDragCancel(entity, x, y);
    }

    /** The entity was let go inside the drop area. */
    public void onDrop(Entity entity, DropBox dropBox, float x, float y) {
    }

    /** The entity was let go outside the drop area. */
    public void onDragCancel(Entity entity, float x, float y) {
    }
}
