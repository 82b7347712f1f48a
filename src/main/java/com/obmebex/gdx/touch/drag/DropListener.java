/*
 * Watches where its entity is let go after a drag and hands the drop to the box under it: the
 * first of its boxes that holds the finger, else the first that holds the entity's centre
 * (onDrop), or reports a drop outside all of them (onDropOutside, which by default slides the
 * entity back to its origin). The origin is where the entity stood when first picked up, or the
 * place set with setOrigin.
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DropListener extends TouchListener<Entity> {

    private final List<DropBox> boxes;
    private Vector2 origin;
    private boolean moved;
    private float downX, downY;

    public DropListener(List<DropBox> boxes) {
        this.boxes = new ArrayList<DropBox>(boxes);
    }

    public DropListener(DropBox... boxes) {
        this(Arrays.asList(boxes));
    }

    public List<DropBox> getBoxes() {
        return boxes;
    }

    public Vector2 getOrigin() {
        return origin;
    }

    /** Where the entity goes back to after a drop outside the boxes. */
    public void setOrigin(Vector2 origin) {
        this.origin = origin.cpy();
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        moved = false;
        downX = x;
        downY = y;
        if (origin == null) {
            origin = entity.getPosition();
        }
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        if (x != downX || y != downY) {
            moved = true;
        }
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        if (!moved) {
            return;
        }
        moved = false;
        DropBox box = findBox(x, y);
        if (box == null) {
            box = findBox(entity.getCenterX(), entity.getCenterY());
        }
        if (box != null) {
            onDrop(entity, box, x, y);
        } else {
            onDropOutside(entity, x, y);
        }
    }

    private DropBox findBox(float x, float y) {
        for (DropBox box : boxes) {
            if (box.contains(x, y)) {
                return box;
            }
        }
        return null;
    }

    /** The entity was let go over the box. */
    public abstract void onDrop(Entity entity, DropBox box, float x, float y);

    /** The entity was let go outside every box: it slides back to its origin. */
    public void onDropOutside(Entity entity, float x, float y) {
        if (origin != null) {
            entity.slideTo(origin, 0.3f);
        }
    }

    /** Drops land on the Spine slots (one SlotDropBox each). */
    public DropListener(com.esotericsoftware.spine.Slot... slots) {
        this.boxes = new ArrayList<DropBox>();
        for (com.esotericsoftware.spine.Slot slot : slots) {
            boxes.add(new SlotDropBox(slot));
        }
    }
}
