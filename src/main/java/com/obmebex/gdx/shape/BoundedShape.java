/*
 * A shape cut to a rectangle: a point is inside when it is inside both (an item's picture that
 * takes touches only where a frame shows it). Without a rectangle it is the shape itself.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class BoundedShape implements Shape2D {

    private final Shape2D shape;
    private final Rectangle bounds;

    public BoundedShape(Shape2D shape, Rectangle bounds) {
        this.shape = shape;
        this.bounds = bounds;
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        return (bounds == null || bounds.contains(x, y)) && shape.contains(x, y);
    }
}
