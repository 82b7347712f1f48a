/*
 * Interaction that takes an entity to a point of the world, such as dropping it on a target.
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class EntityPointAction extends InteractionAction {

    private final Entity entity;

    private final Vector2 point;

    public EntityPointAction(Entity entity, Vector2 point) {
        this.entity = entity;
        this.point = point;
    }

    public Entity getEntity() {
        return entity;
    }

    public Vector2 getPoint() {
        return point;
    }
}
