/*
 * Keeps an entity on a point of another entity: the anchor point, measured from the target's
 * top-left corner, plus an offset, is where the follower's aligned point (measured from its own
 * top-left corner, see Entity.getAlignedSize) stands, each frame.
 */
package com.obmebex.gdx.entity.follow;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class EntityAnchor extends EntityFollower {

    private final Vector2 anchor = new Vector2();
    private final Vector2 shift = new Vector2();
    private final Vector2 aligned = new Vector2();

    public EntityAnchor(Entity target) {
        super(target);
    }

    /**
     * The offset from the anchor point, x and y.
     */
    @Override
    public EntityAnchor setOffset(int[] offset) {
        shift.set(offset[0], offset[1]);
        return this;
    }

    /**
     * The follower's point that is put on the anchor, from its top-left corner.
     */
    public EntityAnchor setAlignedSize(Vector2 size) {
        aligned.set(size);
        return this;
    }

    /**
     * The point of the target the follower stays on, from the target's top-left corner.
     */
    public EntityAnchor setAnchor(float x, float y) {
        anchor.set(x, y);
        return this;
    }

    @Override
    public void follow(Entity entity) {
        Entity target = getTarget();
        entity.setPosition(target.getX() + anchor.x + shift.x - aligned.x, target.getY() + anchor.y + shift.y - aligned.y);
    }
}
