/*
 * Overlap tests between any two of the shapes entities use: rectangles, circles, ellipses,
 * polygons, polylines and strokes. Circles are tested exactly; every other shape is taken as its
 * outline polygon (an ellipse as 32 points), and two outlines overlap when an edge of one crosses
 * the other or one lies inside the other.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Polyline;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;

public final class Shapes {

    private static final int ELLIPSE_SEGMENTS = 32;

    private Shapes() {
    }

    /**
     * Returns false when either shape is null. Rectangle pairs and circle pairs get their exact
     * tests. A circle on either side is passed first to the circle helper, and any other pair is
     * compared outline against outline.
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
        if (a instanceof Circle) {
            return overlaps((Circle) a, b);
        }
        if (b instanceof Circle) {
            return overlaps((Circle) b, a);
        }
        return outlinesOverlap(outline(a), closed(a), outline(b), closed(b));
    }

    /**
     * A rectangle is tested exactly. Any other shape overlaps when it contains the circle's
     * centre, or when some edge of its outline passes within the radius of that centre.
     */
    private static boolean overlaps(Circle circle, Shape2D shape) {
        if (shape instanceof Rectangle) {
            return Intersector.overlaps(circle, (Rectangle) shape);
        }
        if (shape.contains(circle.x, circle.y)) {
            return true;
        }
        float[] v = outline(shape);
        // A closed outline of n points has n edges, the last joining back to the first point, and
        // an open polyline has n - 1. For example, a 4-point polyline has 3 edges.
        int edges = closed(shape) ? v.length / 2 : v.length / 2 - 1;
        for (int i = 0; i < edges; i++) {
            // j wraps to 0 only on the closing edge of a closed outline.
            int j = (i + 1) % (v.length / 2);
            float d = Intersector.distanceSegmentPoint(v[i * 2], v[i * 2 + 1], v[j * 2], v[j * 2 + 1], circle.x, circle.y);
            if (d <= circle.radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * The outline of a shape as x, y pairs in world coordinates.
     */
    static float[] outline(Shape2D shape) {
        if (shape instanceof Rectangle) {
            Rectangle r = (Rectangle) shape;
            return new float[]{r.x, r.y, r.x + r.width, r.y, r.x + r.width, r.y + r.height, r.x, r.y + r.height};
        }
        if (shape instanceof Polygon) {
            // Transformed vertices, so the polygon's position, rotation and scale are already
            // applied.
            return ((Polygon) shape).getTransformedVertices();
        }
        if (shape instanceof Polyline) {
            return ((Polyline) shape).getTransformedVertices();
        }
        if (shape instanceof LineShape) {
            return ((LineShape) shape).getVertices();
        }
        if (shape instanceof Ellipse) {
            Ellipse e = (Ellipse) shape;
            // The ellipse's x, y is used as its centre. For example, i = 8 of 32 gives angle PI/2
            // and the point (x, y + height / 2).
            float[] v = new float[ELLIPSE_SEGMENTS * 2];
            for (int i = 0; i < ELLIPSE_SEGMENTS; i++) {
                float angle = MathUtils.PI2 * i / ELLIPSE_SEGMENTS;
                v[i * 2] = e.x + e.width / 2 * MathUtils.cos(angle);
                v[i * 2 + 1] = e.y + e.height / 2 * MathUtils.sin(angle);
            }
            return v;
        }
        // Circles never reach here, because both callers handle them first.
        throw new IllegalArgumentException("Unsupported shape: " + shape.getClass().getName());
    }

    private static boolean closed(Shape2D shape) {
        // Only a polyline is open; every other outline joins its last point back to its first.
        return !(shape instanceof Polyline);
    }

    /**
     * Edge counts follow the same open and closed rule as the circle test. Any crossing pair of
     * edges is enough to return true.
     */
    private static boolean outlinesOverlap(float[] a, boolean closedA, float[] b, boolean closedB) {
        int edgesA = closedA ? a.length / 2 : a.length / 2 - 1;
        int edgesB = closedB ? b.length / 2 : b.length / 2 - 1;
        for (int i = 0; i < edgesA; i++) {
            int i2 = (i + 1) % (a.length / 2);
            for (int j = 0; j < edgesB; j++) {
                int j2 = (j + 1) % (b.length / 2);
                if (Intersector.intersectSegments(a[i * 2], a[i * 2 + 1], a[i2 * 2], a[i2 * 2 + 1],
                        b[j * 2], b[j * 2 + 1], b[j2 * 2], b[j2 * 2 + 1], null)) {
                    return true;
                }
            }
        }
        // With no edges crossing, one outline lies wholly inside the other or they are apart, so
        // testing one vertex of each is enough. Only a closed outline can hold the other.
        return (closedB && a.length >= 2 && Intersector.isPointInPolygon(b, 0, b.length, a[0], a[1]))
                || (closedA && b.length >= 2 && Intersector.isPointInPolygon(a, 0, a.length, b[0], b[1]));
    }
}
