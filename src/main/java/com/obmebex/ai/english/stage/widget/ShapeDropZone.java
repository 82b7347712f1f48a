/*
 * A drop zone given by a shape in world coordinates (a slot's polygon, a rectangle; an empty
 * rectangle takes no drop) and the point where a taken entity lands.
 */
package com.obmebex.ai.english.stage.widget;

import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class ShapeDropZone implements DropZone {

    private final Shape2D shape;
    private final Vector2 landingPoint;

    public ShapeDropZone(Shape2D shape, Vector2 landingPoint) {
        this.shape = shape;
        this.landingPoint = landingPoint;
    }

    @Override
    public boolean contains(float x, float y) {
        return shape != null && shape.contains(x, y);
    }

    @Override
    public Vector2 getLandingPoint() {
        return landingPoint;
    }
}
