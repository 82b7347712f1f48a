/*
 * The focus area of an entity: the point at the anchor's fractions of its bounds, moved by the
 * offset.
 */
package com.obmebex.gdx.entity.focus;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class EntityFocusArea extends FocusArea {

    private final Entity entity;

    public EntityFocusArea(Entity entity) {
        this.entity = entity;
    }

    @Override
    public Vector2 getPoint() {
        return entity.positionAt(anchorX, anchorY).add(offset);
    }
}
