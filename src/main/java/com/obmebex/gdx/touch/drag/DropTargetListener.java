/*
 * A drop listener whose boxes are entities (each target's bounds, followed as it moves): a drop
 * over one calls onDrop, a drop elsewhere onDropMissed, which slides the entity back to where the
 * drag started. In DRAG mode the listener also moves the entity with the finger; in DROP mode
 * something else (a drag behaviour) moves it.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public abstract class DropTargetListener extends DropListener {

    public static final int DROP = 1;
    public static final int DRAG = 2;

    private int mode = DROP;
    private float lastX;
    private float lastY;

    public DropTargetListener(Entity... targets) {
        super(boxesOf(targets));
    }

    private static List<DropBox> boxesOf(Entity[] targets) {
        List<DropBox> boxes = new ArrayList<>();
        for (Entity target : targets) {
            boxes.add(new DropBox(target));
        }
        return boxes;
    }

    /**
     * DROP (only the drop is watched) or DRAG (the entity also follows the finger).
     */
    public DropTargetListener setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Where the entity stood when the drag started.
     */
    public Vector2 getStartPosition() {
        return getOrigin();
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        setOrigin(entity.getPosition());
        super.onTouchDown(entity, x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        super.onTouchDrag(entity, x, y);
        if (mode == DRAG) {
            entity.setPosition(entity.getX() + x - lastX, entity.getY() + y - lastY);
        }
        lastX = x;
        lastY = y;
    }

    @Override
    public void onDropOutside(Entity entity, float x, float y) {
        onDropMissed(entity, x, y);
    }

    /**
     * The entity was let go over none of the targets: it slides back to where the drag started.
     */
    public void onDropMissed(Entity entity, float x, float y) {
        super.onDropOutside(entity, x, y);
    }
}
