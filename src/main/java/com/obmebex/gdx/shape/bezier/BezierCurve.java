/*
 * One cubic Bezier curve: a start and an end point and two control points, in the coordinates of
 * whatever holds it. Callers may move the points directly. Its length is measured along the curve
 * each time it is asked for, so it follows such moves.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;

public class BezierCurve {

    // Straight pieces used to measure the length.
    static final int LENGTH_STEPS = 32;

    public final Vector2 start;
    public final Vector2 control1;
    public final Vector2 control2;
    public final Vector2 end;
    private final Color color = new Color(Color.WHITE);

    public BezierCurve(Vector2 start, Vector2 control1, Vector2 control2, Vector2 end) {
        this.start = new Vector2(start);
        this.control1 = new Vector2(control1);
        this.control2 = new Vector2(control2);
        this.end = new Vector2(end);
    }

    /**
     * The colour the curve is drawn in when its path has no colour of its own.
     */
    public Color getColor() {
        return color;
    }

    /**
     * The point at t, from 0 (start) to 1 (end).
     */
    /**
     * The points at count even steps of t along the curve, from its start to its end.
     */
    public Vector2[] getPoints(int count) {
        Vector2[] points = new Vector2[count];
        for (int i = 0; i < count; i++) {
            points[i] = getPoint(count == 1 ? 0 : i / (float) (count - 1));
        }
        return points;
    }

    public Vector2 getPoint(float t) {
        return Bezier.cubic(new Vector2(), t, start, control1, control2, end, new Vector2());
    }

    /**
     * The direction of travel at t, from 0 to 1 (not normalised).
     */
    public Vector2 getTangent(float t) {
        return Bezier.cubic_derivative(new Vector2(), t, start, control1, control2, end, new Vector2());
    }

    public float getLength() {
        float length = 0;
        Vector2 previous = new Vector2(start);
        Vector2 point = new Vector2();
        Vector2 tmp = new Vector2();
        for (int i = 1; i <= LENGTH_STEPS; i++) {
            Bezier.cubic(point, (float) i / LENGTH_STEPS, start, control1, control2, end, tmp);
            length += previous.dst(point);
            previous.set(point);
        }
        return length;
    }

    /**
     * Moves all four points by x, y.
     */
    public void translate(float x, float y) {
        start.add(x, y);
        control1.add(x, y);
        control2.add(x, y);
        end.add(x, y);
    }

    /**
     * A separate curve with the same points and colour.
     */
    @Override
    public BezierCurve clone() {
        BezierCurve copy = new BezierCurve(start, control1, control2, end);
        copy.color.set(color);
        return copy;
    }

    /**
     * The points at count even steps of t from the start, the end left out (the next curve of a
     * path starts there).
     */
    public Vector2[] sample(int count) {
        Vector2[] points = new Vector2[count];
        for (int i = 0; i < count; i++) {
            points[i] = getPoint(i / (float) count);
        }
        return points;
    }
}
