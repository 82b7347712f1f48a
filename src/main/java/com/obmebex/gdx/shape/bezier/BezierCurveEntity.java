/*
 * Draws one Bezier curve, or the part of it between two shares of its course: start and end run
 * from 0 to 1, so tweening end from 0 to 1 draws the curve growing from its start.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

import java.util.Collections;

public class BezierCurveEntity extends BezierPathEntity {

    public float start = 0;
    public float end = 1;

    public BezierCurveEntity(BezierCurve curve) {
        super(Collections.singletonList(curve));
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getEnd() {
        return end;
    }

    public void setEnd(float end) {
        this.end = end;
    }

    @Override
    protected void drawShape(ShapeRenderer shapes) {
        BezierCurve curve = segments.get(0);
        useColor(shapes, curve);
        BezierRenderer.render(shapes, curve, lineWidth, 1, start, end, isDashed() ? getDashLength() : 0, getGapLength(), 0);
        if (isRound() && end > start) {
            Vector2 from = curve.getPoint(start);
            Vector2 to = curve.getPoint(end);
            cap(shapes, from.x, from.y);
            cap(shapes, to.x, to.y);
        }
    }
}
