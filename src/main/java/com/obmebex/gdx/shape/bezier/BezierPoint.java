/*
 * A point of a Bezier path, with the curve parameter t (0 to 1) it lies at on its curve.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.math.Vector2;

public class BezierPoint extends Vector2 {

    public final float t;

    public BezierPoint(Vector2 point, float t) {
        super(point);
        this.t = t;
    }
}
