/*
 * Draws a Bezier curve as a thick stroke through a ShapeRenderer that is drawing filled shapes:
 * the curve is followed in short straight pieces. Only the first part of the curve up to a given
 * share of its length is drawn, either solid or as dashes and gaps whose pattern continues from
 * the length already drawn before it, so a path of several curves stays evenly dashed.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public final class BezierRenderer {

    private static final int STEPS = 32;

    private BezierRenderer() {
    }

    /**
     * Draws the curve from its start up to progress (0 to 1) of its length, in the renderer's
     * colour with its alpha multiplied by alpha. dashLength 0 draws it solid. offset is the length
     * of path drawn before this curve. Returns the length drawn.
     */
    public static float render(ShapeRenderer renderer, BezierCurve curve, float width, float alpha, float progress,
                               float dashLength, float gapLength, float offset) {
        return render(renderer, curve, width, alpha, 0, progress, dashLength, gapLength, offset);
    }

    /**
     * Draws the part of the curve between the shares from and to of its parameter.
     */
    static float render(ShapeRenderer renderer, BezierCurve curve, float width, float alpha, float from, float to,
                        float dashLength, float gapLength, float offset) {
        if (to <= from) {
            return 0;
        }
        Color color = renderer.getColor();
        float savedAlpha = color.a;
        renderer.setColor(color.r, color.g, color.b, savedAlpha * alpha);
        float drawn = 0;
        Vector2 previous = curve.getPoint(from);
        int steps = Math.max(1, Math.round(STEPS * (to - from)));
        for (int i = 1; i <= steps; i++) {
            Vector2 point = curve.getPoint(from + (to - from) * i / steps);
            float piece = previous.dst(point);
            if (dashLength <= 0) {
                renderer.rectLine(previous, point, width);
            } else {
                drawDashed(renderer, previous, point, width, dashLength, gapLength, offset + drawn);
            }
            drawn += piece;
            previous = point;
        }
        renderer.setColor(color.r, color.g, color.b, savedAlpha);
        return drawn;
    }

    // Draws the parts of the piece that fall on dashes, measured from the path's start.
    private static void drawDashed(ShapeRenderer renderer, Vector2 from, Vector2 to, float width,
                                   float dashLength, float gapLength, float distance) {
        float length = from.dst(to);
        float period = dashLength + Math.max(0, gapLength);
        float done = 0;
        while (done < length) {
            float phase = (distance + done) % period;
            float step;
            if (phase < dashLength) {
                step = Math.min(dashLength - phase, length - done);
                float a = done / length;
                float b = (done + step) / length;
                renderer.rectLine(from.x + (to.x - from.x) * a, from.y + (to.y - from.y) * a,
                        from.x + (to.x - from.x) * b, from.y + (to.y - from.y) * b, width);
            } else {
                step = Math.min(period - phase, length - done);
            }
            done += step;
        }
    }
}
