/*
 * A body of the world's physics shown on screen: a disc as large as the body's circle that
 * follows the body as it moves (update).
 */
package com.obmebex.ai.english.framework.physics.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Shape;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.CircleEntity;

import engine.framework.base.physics.PhysicsBody;

public class PhysicsObject {

    private final PhysicsBody body;

    // The body's circle (its centre relative to the body) and the disc showing it
    private final Vector2 offset = new Vector2();
    private float radius;
    private CircleEntity view;

    public PhysicsObject(PhysicsBody body) {
        this.body = body;
        for (Fixture fixture : body.getBody().getFixtureList()) {
            if (fixture.getType() == Shape.Type.Circle) {
                CircleShape circle = (CircleShape) fixture.getShape();
                radius = circle.getRadius();
                offset.set(circle.getPosition());
                break;
            }
        }
    }

    public PhysicsBody getBody() {
        return body;
    }

    /**
     * The disc showing the body, or null before start or for a body without a circle.
     */
    public CircleEntity getView() {
        return view;
    }

    /**
     * Shows the body in the world.
     */
    public void start(JadeWorld<?, ?> world) {
        if (radius <= 0 || view != null) {
            return;
        }
        view = new CircleEntity(center(), radius);
        view.setName(body.getName());
        view.setColor(Color.ORANGE);
        world.addEntity(view);
    }

    /**
     * Moves the disc to where the body is now.
     */
    public void update() {
        if (view != null) {
            Vector2 center = center();
            view.setPosition(center.x - radius, center.y - radius);
        }
    }

    private Vector2 center() {
        return body.getBody().getWorldPoint(offset).cpy();
    }
}
