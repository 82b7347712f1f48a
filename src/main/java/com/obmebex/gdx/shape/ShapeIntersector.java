/*
 * Whether two shapes of the world (rectangles, circles, polygons) overlap.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

public final class ShapeIntersector {

    private ShapeIntersector() {
    }

    /**
     * Returns false when either shape is null. Two rectangles or two circles use their own exact
     * overlap test, and a rectangle with a circle uses Intersector in either order. Every other
     * pair goes through polygon(), so a circle there counts as its bounding square, and a shape of
     * another kind throws IllegalArgumentException.
     */
    public static boolean overlaps(Shape2D a, Shape2D b) {
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof Rectangle && b instanceof Rectangle) {
            return ((Rectangle) a).overlaps((Rectangle) b);
        }
        if (a instanceof Circle && b instanceof Circle) {
            return ((Circle) a).overlaps((Circle) b);
        }
        if (a instanceof Rectangle && b instanceof Circle) {
            return Intersector.overlaps((Circle) b, (Rectangle) a);
        }
        if (a instanceof Circle && b instanceof Rectangle) {
            return Intersector.overlaps((Circle) a, (Rectangle) b);
        }
        // For example, a circle at (0,0) with radius 1 tested against a polygon is tested as the
        // square from (-1,-1) to (1,1), so the square's corners count as part of it.
        return Intersector.overlapConvexPolygons(polygon(a), polygon(b));
    }

    /** The shape as a polygon: its own, a rectangle's corners, or a circle's bounding square. */
    private static Polygon polygon(Shape2D shape) {
        if (shape instanceof Polygon) {
            return (Polygon) shape;
        }
        Rectangle r;
        if (shape instanceof Circle) {
            Circle c = (Circle) shape;
            r = new Rectangle(c.x - c.radius, c.y - c.radius, c.radius * 2, c.radius * 2);
        } else if (shape instanceof Rectangle) {
            r = (Rectangle) shape;
        } else {
            throw new IllegalArgumentException("no overlap test for " + shape.getClass().getSimpleName());
        }
        // Builds a new polygon each call, with the corners in order around the rectangle from (x,
        // y).
        return new Polygon(new float[]{r.x, r.y, r.x + r.width, r.y, r.x + r.width, r.y + r.height, r.x, r.y + r.height});
    }
}
