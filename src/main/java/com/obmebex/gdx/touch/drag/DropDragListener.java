/*
 * A drag handler that judges where its entity is let go against the one area it belongs in.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Shape2D;

public class DropDragListener extends DragHandler {

    public DropDragListener(Shape2D dropArea) {
        super(dropArea);
    }

    /**
     * The entity was let go: an entity without an area it belongs in misses wherever it is let go.
     */
    @Override
    public void onDragEnd(com.obmebex.gdx.entity.Entity entity, float x, float y) {
        if (getDropArea() == null) {
            onDropMissed(entity, x, y);
            return;
        }
        super.onDragEnd(entity, x, y);
    }
}
