/*
 * Supplies a fixed body shape for an entity's touch tests (Entity.setBodyShape).
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

import engine.framework.base.function.Provider;

public class BodyShapeProvider implements Provider<Shape2D> {

    private final Shape2D shape;

    public BodyShapeProvider(Shape2D shape) {
        // A rectangle is copied, since getBounds hands out one shared instance.
        this.shape = shape instanceof Rectangle ? new Rectangle((Rectangle) shape) : shape;
    }

    @Override
    public Shape2D get() {
        return shape;
    }
}
