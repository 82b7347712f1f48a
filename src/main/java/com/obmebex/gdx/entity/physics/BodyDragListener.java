/*
 * Lets an entity follow a physics body: every frame in which the body has moved, onBodyMoved is
 * told, with the id of a shape among the watched sensor ids that the body touches then (0 when it
 * touches none). An entity runs it as one of its updaters.
 */
package com.obmebex.gdx.entity.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.physics.PhysicsBody;

public abstract class BodyDragListener implements Updater<Entity> {

    private final PhysicsBody body;
    private final Vector2 last = new Vector2(Float.NaN, Float.NaN);
    private int[] sensorIds = new int[0];

    public BodyDragListener(PhysicsBody body) {
        this.body = body;
    }

    public PhysicsBody getBody() {
        return body;
    }

    public BodyDragListener setSensorIds(int[] ids) {
        this.sensorIds = ids;
        return this;
    }

    public abstract void onBodyMoved(Entity entity, int contactId);

    @Override
    public void update(Entity entity, float delta) {
        if (body.getX() == last.x && body.getY() == last.y) {
            return;
        }
        last.set(body.getX(), body.getY());
        onBodyMoved(entity, findContact());
    }

    private int findContact() {
        for (Contact contact : body.getBody().getWorld().getContactList()) {
            if (!contact.isTouching()) {
                continue;
            }
            Fixture a = contact.getFixtureA();
            Fixture b = contact.getFixtureB();
            Fixture other = a.getBody() == body.getBody() ? b : b.getBody() == body.getBody() ? a : null;
            if (other != null && other.getUserData() instanceof Integer) {
                for (int id : sensorIds) {
                    if (id == (Integer) other.getUserData()) {
                        return id;
                    }
                }
            }
        }
        return 0;
    }
}
