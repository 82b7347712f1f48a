/*
 * A debug tool that draws a tracing game's strokes by itself, as a finger would: for each stroke
 * in turn the bed (a small touch anchor) is put at the stroke's start, pressed, dragged along the
 * stroke's curves and let go, and the next stroke follows a moment later. It runs only in a debug
 * build (DebugConfig.enabled); otherwise start does nothing.
 */
package com.obmebex.ai.english.tool;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import java.util.ArrayList;
import java.util.List;

public class StrokeAutoPlayer {

    /** Points taken on each curve, and the seconds between two of them. */
    private static final int CURVE_STEPS = 12;
    private static final float STEP_INTERVAL = 0.03f;

    /** Seconds between the end of one stroke and the start of the next. */
    private static final float STROKE_PAUSE = 2f;

    private final JadeWorld<?, ?> world;
    private final List<List<BezierCurve>> strokes;
    private final Entity bed;

    public StrokeAutoPlayer(JadeWorld<?, ?> world, List<List<BezierCurve>> strokes, Entity bed) {
        this.world = world;
        this.strokes = strokes;
        this.bed = bed;
    }

    public void start() {
        if (!DebugConfig.enabled || strokes.isEmpty()) {
            return;
        }
        if (!world.getEntities().contains(bed)) {
            bed.setTouchable(false);
            world.addEntity(bed);
        }
        drawStroke(0);
    }

    private void drawStroke(final int index) {
        if (index >= strokes.size()) {
            world.removeEntity(bed);
            return;
        }
        List<Vector2> points = new ArrayList<>();
        for (BezierCurve curve : strokes.get(index)) {
            for (int i = 0; i <= CURVE_STEPS; i++) {
                points.add(curve.getPoint(i / (float) CURVE_STEPS).cpy());
            }
        }
        bed.setCenter(points.get(0));
        world.beginDrag(bed);
        for (int i = 1; i < points.size(); i++) {
            final Vector2 point = points.get(i);
            world.runDelayed(() -> {
                bed.setCenter(point);
                world.touchDrag(point);
            }, i * STEP_INTERVAL);
        }
        world.runDelayed(() -> {
            world.endDrag(bed);
            world.runDelayed(() -> drawStroke(index + 1), STROKE_PAUSE);
        }, points.size() * STEP_INTERVAL);
    }
}
