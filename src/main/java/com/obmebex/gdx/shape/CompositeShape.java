/*
 * Several shapes taken as one: a point lies in it when it lies in any of them.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class CompositeShape implements Shape2D {

    private final List<Shape2D> shapes;

    public CompositeShape(List<Shape2D> shapes) {
        this.shapes = new ArrayList<>(shapes);
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        for (Shape2D shape : shapes) {
            if (shape.contains(x, y)) {
                return true;
            }
        }
        return false;
    }
}
