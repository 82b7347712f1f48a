/*
 * A straight stroke from start to end with a width, as a shape for hit tests and masks. A point
 * lies on it when it is no further than half the width from the segment.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class LineShape implements Shape2D {

    public final Vector2 start = new Vector2();
    public final Vector2 end = new Vector2();
    public float width;

    public LineShape(float x1, float y1, float x2, float y2) {
        this(x1, y1, x2, y2, 1);
    }

    public LineShape(float x1, float y1, float x2, float y2, float width) {
        this.start.set(x1, y1);
        this.end.set(x2, y2);
        this.width = width;
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        float half = Math.max(width / 2, 0.5f);
        return Intersector.distanceSegmentPoint(start.x, start.y, end.x, end.y, x, y) <= half;
    }

    /**
     * The four corners of the stroke, in order around it.
     */
    public float[] getVertices() {
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float half = width / 2;
        float nx = length == 0 ? 0 : -dy / length * half;
        float ny = length == 0 ? half : dx / length * half;
        return new float[]{
                start.x + nx, start.y + ny,
                end.x + nx, end.y + ny,
                end.x - nx, end.y - ny,
                start.x - nx, start.y - ny};
    }
}
