/*
 * A stroke from one point to another with a width: the points whose distance to the segment is at
 * most half the width.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;

public class LineSegment implements Shape2D {

    public final Vector2 start;
    public final Vector2 end;
    public final float width;

    public LineSegment(float x1, float y1, float x2, float y2, float width) {
        this.start = new Vector2(x1, y1);
        this.end = new Vector2(x2, y2);
        this.width = width;
    }

    @Override
    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    @Override
    public boolean contains(float x, float y) {
        return Intersector.distanceSegmentPoint(start.x, start.y, end.x, end.y, x, y) <= width / 2;
    }
}
