/*
 * Makes an entity follow a target entity's position at an offset, as if on a spring: each frame it
 * goes a part of the way to where it should be, so it trails behind when the target moves and
 * settles there when the target rests.
 */
package com.obmebex.gdx.entity.follow;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class EntityFollowerSpring extends EntityFollower {

    /** The part of the remaining way the entity goes each frame (at 60 frames a second). */
    public static final float STIFFNESS = 0.15f;

    private final Vector2 offset = new Vector2();

    public EntityFollowerSpring(Entity target) {
        super(target);
    }

    /** Where the entity stays from the target's position. */
    public EntityFollowerSpring offset(Vector2 offset) {
        this.offset.set(offset);
        return this;
    }

    public EntityFollowerSpring offsetBy(float x, float y) {
        this.offset.set(x, y);
        return this;
    }

    @Override
    public void update(Entity entity, float delta) {
        Entity target = getTarget();
        float goalX = target.getX() + offset.x;
        float goalY = target.getY() + offset.y;
        // the same pull at any frame rate: 1 - (1 - k)^(frames)
        float part = 1 - (float) Math.pow(1 - STIFFNESS, Math.max(delta, 0) * 60f);
        entity.setPosition(entity.getX() + (goalX - entity.getX()) * part, entity.getY() + (goalY - entity.getY()) * part);
    }

    @Override
    public void follow(Entity entity) {
        Entity target = getTarget();
        entity.setPosition(target.getX() + offset.x, target.getY() + offset.y);
    }

    @Override
    public void apply(Entity entity) {
        update(entity, 1 / 60f);
    }
}
