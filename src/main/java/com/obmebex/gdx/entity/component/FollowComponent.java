/*
 * Keeps an entity on a target entity's position, shifted by an offset: a follower of the XY
 * values.
 */
package com.obmebex.gdx.entity.component;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.follow.EntityFollower;

public class FollowComponent extends EntityFollower {

    public FollowComponent(Entity target) {
        super(target, EntityAccessor.XY);
    }

    /**
     * Keeps the entity the given distance below the target (the y axis points down).
     */
    public FollowComponent setOffsets(float y) {
        setOffset(0, y);
        return this;
    }

    /**
     * The tween types (values) that follow the target (setFlags).
     */
    public FollowComponent withTypes(int[] types) {
        setFlags(types);
        return this;
    }

    /** The tween types that follow the target (withTypes). */
    public FollowComponent setTypes(int[] types) {
        return withTypes(types);
    }

    @Override
    public FollowComponent setOffset(float x, float y) {
        super.setOffset(x, y);
        return this;
    }
}
