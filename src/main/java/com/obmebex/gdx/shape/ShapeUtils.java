/*
 * Tests between shapes of the scene: whether a rectangle holds a whole area, whether two shapes
 * (rectangles, circles, polygons) overlap.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

public final class ShapeUtils {

    private ShapeUtils() {
    }

    /** Whether the box holds the whole area (x, y, width, height). */
    public static boolean contains(Rectangle box, float x, float y, float width, float height) {
        return box.contains(new Rectangle(x, y, width, height));
    }

    /** Whether the two shapes share a point; shapes of other kinds are compared by their bounds. */
    public static boolean overlaps(Shape2D a, Shape2D b) {
        if (a == null || b == null) {
            return false;
        }
        if (a instanceof Circle && b instanceof Circle) {
            return ((Circle) a).overlaps((Circle) b);
        }
        if (a instanceof Circle) {
            return overlaps(b, a);
        }
        if (b instanceof Circle) {
            Circle c = (Circle) b;
            return a instanceof Polygon ? Intersector.overlaps(c, ((Polygon) a).getBoundingRectangle())
                    && overlapsPolygon((Polygon) a, toPolygon(bounds(c)))
                    : Intersector.overlaps(c, bounds(a));
        }
        if (a instanceof Polygon || b instanceof Polygon) {
            return overlapsPolygon(toPolygon(a), toPolygon(b));
        }
        return bounds(a).overlaps(bounds(b));
    }

    private static boolean overlapsPolygon(Polygon a, Polygon b) {
        return Intersector.overlapConvexPolygons(a, b);
    }

    private static Polygon toPolygon(Shape2D shape) {
        if (shape instanceof Polygon) {
            return (Polygon) shape;
        }
        Rectangle r = bounds(shape);
        return new Polygon(new float[]{r.x, r.y, r.x + r.width, r.y, r.x + r.width, r.y + r.height, r.x, r.y + r.height});
    }

    private static Rectangle bounds(Shape2D shape) {
        if (shape instanceof Rectangle) {
            return (Rectangle) shape;
        } else if (shape instanceof Circle) {
            Circle c = (Circle) shape;
            return new Rectangle(c.x - c.radius, c.y - c.radius, c.radius * 2, c.radius * 2);
        } else if (shape instanceof Polygon) {
            return ((Polygon) shape).getBoundingRectangle();
        }
        return new Rectangle();
    }


}
