/*
 * Tests between two shapes of any kind (rectangles, circles, polygons), as ShapeUtils.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Shape2D;

public final class ShapeUtil {

    private ShapeUtil() {
    }

    /**
     * Whether the two shapes meet.
     */
    public static boolean intersects(Shape2D a, Shape2D b) {
        return ShapeUtils.overlaps(a, b);
    }

    /**
     * Whether the two shapes meet (intersects).
     */
    public static boolean overlaps(Shape2D a, Shape2D b) {
        return ShapeUtils.overlaps(a, b);
    }

    /** Whether the point lies in the rectangle. */
    public static boolean contains(com.badlogic.gdx.math.Rectangle rectangle, com.badlogic.gdx.math.Vector2 point) {
        return rectangle.contains(point);
    }
}
