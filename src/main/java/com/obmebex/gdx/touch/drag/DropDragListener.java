/*
 * A drag handler that judges where its entity is let go against the one area it belongs in.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Shape2D;

public class DropDragListener extends DragHandler {

    public DropDragListener(Shape2D dropArea) {
        super(dropArea);
    }
}
