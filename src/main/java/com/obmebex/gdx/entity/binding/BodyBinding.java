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

    /** Sets the body moving at that speed (world units a second). */
    public void setLinearVelocity(Vector2 velocity) {
        body.setVelocity(velocity.x, velocity.y);
    }

    /** The body's shapes, in the order they were made. */
    public com.badlogic.gdx.physics.box2d.Fixture[] getFixtures() {
        return body.getFixtures();
    }

    /** How fast the body moves (world units a second). */
    public float getSpeed() {
        return body.getSpeed();
    }

    /** The body moves on in the same direction at that speed. */
    public void setSpeed(float speed) {
        body.setSpeed(speed);
    }
}
