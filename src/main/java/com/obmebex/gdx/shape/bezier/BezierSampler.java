/*
 * Points along a Bezier curve for hit tests: the curve is walked in a number of even steps of its
 * course, and a point is kept when it lies at least the spacing from the last kept one (the end
 * is always kept).
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public final class BezierSampler {

    private BezierSampler() {
    }

    public static Vector2[] sample(BezierCurve curve, int steps, float spacing) {
        List<Vector2> points = new ArrayList<>();
        Vector2 last = null;
        int count = Math.max(1, steps);
        for (int i = 0; i <= count; i++) {
            Vector2 point = curve.getPoint(i / (float) count).cpy();
            if (last == null || last.dst(point) >= spacing || i == count) {
                if (i == count && last != null && last.dst(point) < spacing && points.size() > 1) {
                    // the end replaces a kept point too close before it
                    points.set(points.size() - 1, point);
                } else {
                    points.add(point);
                }
                last = point;
            }
        }
        return points.toArray(new Vector2[0]);
    }
}
