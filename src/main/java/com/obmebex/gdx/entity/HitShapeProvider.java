/*
 * Supplies a fixed hit shape for an entity's overlap tests (Entity.setHitShape).
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

import engine.framework.base.function.Provider;

public class HitShapeProvider implements Provider<Shape2D> {

    private final Shape2D shape;

    public HitShapeProvider(Shape2D shape) {
        // A rectangle is copied, since getBounds hands out one shared instance.
        this.shape = shape instanceof Rectangle ? new Rectangle((Rectangle) shape) : shape;
    }

    @Override
    public Shape2D get() {
        return shape;
    }
}
