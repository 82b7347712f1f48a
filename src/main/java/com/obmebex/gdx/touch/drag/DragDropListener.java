/*
 * A drop target listener that also moves its entity with the finger (DropTargetListener in DRAG
 * mode): a drop over one of the targets calls onDrop, a drop elsewhere onDropMissed.
 */
package com.obmebex.gdx.touch.drag;

import com.obmebex.gdx.entity.Entity;

public abstract class DragDropListener extends DropTargetListener {

    public DragDropListener(Entity... targets) {
        super(targets);
        setMode(DRAG);
    }
}
