/*
 * Ties an entity to a physics body (Entity.bind): at each update the entity follows the body,
 * keeping the offset it had from the body when bound, and turns with it; unbound, the body leaves
 * its world. Subclasses that follow the body another way override update.
 */
package com.obmebex.gdx.entity.binding;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import engine.foundation.behavior.bind.Binding;
import engine.framework.base.physics.PhysicsBody;

public class BodyBinding implements Binding {

    protected final PhysicsBody body;
    private Vector2 offset;

    public BodyBinding(PhysicsBody body) {
        this.body = body;
    }

    public PhysicsBody getBody() {
        return body;
    }

    @Override
    public void apply(Entity entity) {
        update(entity);
    }

    /**
     * Brings the entity to the body: its place (with the offset taken at the first update) and
     * its angle.
     */
    public void update(Entity entity) {
        Vector2 position = body.getPosition();
        if (offset == null) {
            offset = entity.getPosition().cpy().sub(position);
        }
        entity.setPosition(position.x + offset.x, position.y + offset.y);
        entity.setRotation(body.getBody().getAngle() * MathUtils.radiansToDegrees);
    }

    @Override
    public void release() {
        body.getBody().getWorld().destroyBody(body.getBody());
    }
}
