/*
 * The stage where the child traces strokes with a finger. Each stroke is a chain of Bezier curves
 * shown as a guide; the trace line of the current curve grows as the finger moves along it
 * (within the trace width of the curve), and the cursor (an arrow) follows the finger. A finished
 * curve moves on to the next, a finished stroke to the next stroke, and the last stroke ends the
 * stage. Subclasses hook in before and after each stroke, on every move and when all is traced.
 */
package engine.framework.base.stage.trace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierCurveEntity;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;

import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class TraceStage extends GameStage {

    // Points per curve used to find the part of the curve under the finger
    private static final int SAMPLES = 60;
    // How far ahead of the traced part the finger may be found on the curve
    private static final float MAX_STEP = 0.25f;
    private static final float COMPLETE = 0.97f;

    protected final List<List<BezierCurve>> strokes;
    protected Entity cursor;
    protected Entity currentCurve;

    private final EntityList<BezierPathEntity> pathEntities = new EntityList<>();
    private final EntityList<BezierCurveEntity> bezierEntities = new EntityList<>();
    private final List<List<BezierCurveEntity>> traces = new ArrayList<>();
    private PlaceholderEntity touchArea;

    private Color guideColor = new Color(0.8f, 0.8f, 0.8f, 1f);
    private Color traceColor = Color.WHITE.cpy();
    private float guideWidth = 20f;
    private float traceWidth = 20f;
    private int drawMode;
    private Vector2 startPosition;

    private int strokeIndex;
    private int curveIndex;
    private float progress;
    private boolean tracing;

    public TraceStage(JadeWorld world, List<List<BezierCurve>> strokes, Entity cursor) {
        super(world);
        this.strokes = strokes;
        this.cursor = cursor;
    }

    // ------------------------------------------------------------------ settings

    public TraceStage setGuideColor(Color color) {
        guideColor = color;
        for (BezierPathEntity path : pathEntities) {
            path.setColor(color);
        }
        return this;
    }

    public TraceStage setGuideWidth(float width) {
        guideWidth = width;
        for (BezierPathEntity path : pathEntities) {
            path.setLineWidth(width);
        }
        return this;
    }

    public TraceStage setTraceColor(Color color) {
        traceColor = color;
        for (BezierCurveEntity trace : bezierEntities) {
            trace.setColor(color);
        }
        return this;
    }

    public TraceStage setTraceWidth(float width) {
        traceWidth = width;
        for (BezierCurveEntity trace : bezierEntities) {
            trace.setLineWidth(width);
        }
        return this;
    }

    public TraceStage setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        for (BezierPathEntity path : pathEntities) {
            path.setDrawMode(drawMode);
        }
        for (BezierCurveEntity trace : bezierEntities) {
            trace.setDrawMode(drawMode);
        }
        return this;
    }

    /**
     * Where the cursor waits before the first stroke (else at the stroke's start).
     */
    public void setStartPosition(float x, float y) {
        startPosition = new Vector2(x, y);
    }

    // ------------------------------------------------------------------ entities

    /**
     * The trace lines of all curves.
     */
    public EntitySet getTraceEntities() {
        return new EntitySet(bezierEntities);
    }

    /**
     * The guides of all strokes.
     */
    public EntitySet getGuideEntities() {
        return new EntitySet(pathEntities);
    }

    public EntityList<BezierCurveEntity> getBezierEntities() {
        return bezierEntities;
    }

    public EntityList<BezierPathEntity> getPathEntities() {
        return pathEntities;
    }

    public int getStrokeIndex() {
        return strokeIndex;
    }

    // ------------------------------------------------------------------ play

    @Override
    public void execute() {
        buildEntities();
        strokeIndex = 0;
        if (startPosition != null && cursor != null) {
            cursor.setAlignedPosition(startPosition.x, startPosition.y);
        }
        startStroke();
    }

    /**
     * Builds the guides and trace lines without starting to trace (execute does both).
     */
    protected void loadPaths() {
        buildEntities();
    }

    /**
     * Starts tracing the first stroke of the guides that loadPaths built.
     */
    protected void startTrace() {
        strokeIndex = 0;
        if (startPosition != null && cursor != null) {
            cursor.setAlignedPosition(startPosition.x, startPosition.y);
        }
        startStroke();
    }

    private void buildEntities() {
        for (List<BezierCurve> stroke : strokes) {
            BezierPathEntity guide = new BezierPathEntity(stroke);
            guide.setColor(guideColor);
            guide.setLineWidth(guideWidth);
            guide.setDrawMode(drawMode);
            pathEntities.add(guide);
            world.addEntity(guide);
            List<BezierCurveEntity> strokeTraces = new ArrayList<>();
            for (BezierCurve curve : stroke) {
                BezierCurveEntity trace = new BezierCurveEntity(curve);
                trace.setColor(traceColor);
                trace.setLineWidth(traceWidth);
                trace.setDrawMode(drawMode);
                trace.setEnd(0);
                strokeTraces.add(trace);
                bezierEntities.add(trace);
                world.addEntity(trace);
            }
            traces.add(strokeTraces);
        }
        touchArea = new PlaceholderEntity(world.getLeftX(), world.getTopY(), world.getViewWidth(), world.getViewHeight());
        touchArea.setZOrder(Integer.MAX_VALUE);
        touchArea.addComponent(new TouchListener<PlaceholderEntity>() {
            @Override
            public void onTouchDown(PlaceholderEntity entity, float x, float y) {
                if (tracing) {
                    onTouchMove(x, y);
                }
            }

            @Override
            public void onTouchDrag(PlaceholderEntity entity, float x, float y) {
                if (tracing) {
                    onTouchMove(x, y);
                }
            }
        });
        world.getOverlay().addChild(touchArea);
    }

    private void startStroke() {
        curveIndex = 0;
        progress = 0;
        tracing = false;
        List<BezierCurveEntity> strokeTraces = traces.get(strokeIndex);
        currentCurve = strokeTraces.isEmpty() ? null : strokeTraces.get(0);
        onStrokeStart(() -> {
            if (cursor != null && !strokes.get(strokeIndex).isEmpty()) {
                Vector2 start = strokes.get(strokeIndex).get(0).start;
                cursor.setAlignedPosition(start.x, start.y);
                cursor.setVisibility(Entity.VISIBLE);
                cursor.setAlpha(1);
            }
            tracing = true;
        });
    }

    /**
     * Before a stroke: the default goes on at once.
     */
    public void onStrokeStart(Runnable onComplete) {
        onComplete.run();
    }

    /**
     * After a stroke: the default goes on at once.
     */
    public void onStrokeComplete(Runnable onComplete) {
        onComplete.run();
    }

    /**
     * After the last stroke: the default goes on at once (the stage ends).
     */
    public void onTraceComplete(Runnable callback) {
        callback.run();
    }

    /**
     * Shows where to trace: the guide of the current stroke blinks.
     */
    public void showHint() {
        if (strokeIndex < pathEntities.size()) {
            BezierPathEntity guide = pathEntities.get(strokeIndex);
            aurelienribon.tweenengine.Tween.to(guide, EntityAccessor.ALPHA, 0.25f).target(0.3f).repeatYoyo(3, 0)
                    .start(world.getTweenManager());
        }
    }

    /**
     * The finger moved to (x, y): the trace of the current curve grows up to the nearest point of
     * the curve ahead of it, when the finger is within the trace width.
     */
    public void onTouchMove(float x, float y) {
        if (!tracing || currentCurve == null) {
            return;
        }
        BezierCurve curve = strokes.get(strokeIndex).get(curveIndex);
        float bestT = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i <= SAMPLES; i++) {
            float t = i / (float) SAMPLES;
            if (t < progress || t > progress + MAX_STEP) {
                continue;
            }
            float distance = curve.getPoint(t).dst(x, y);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestT = t;
            }
        }
        if (bestT < 0 || bestDistance > traceWidth * 1.5f) {
            return;
        }
        progress = Math.max(progress, bestT);
        ((BezierCurveEntity) currentCurve).setEnd(progress);
        if (cursor != null) {
            Vector2 point = curve.getPoint(progress);
            cursor.setAlignedPosition(point.x, point.y);
        }
        if (progress >= COMPLETE) {
            nextCurve();
        }
    }

    /**
     * Marks the current curve traced and moves on to the next curve, stroke, or the end.
     */
    public void nextCurve() {
        if (currentCurve == null) {
            return;
        }
        ((BezierCurveEntity) currentCurve).setEnd(1);
        List<BezierCurveEntity> strokeTraces = traces.get(strokeIndex);
        curveIndex++;
        progress = 0;
        if (curveIndex < strokeTraces.size()) {
            currentCurve = strokeTraces.get(curveIndex);
            return;
        }
        currentCurve = null;
        tracing = false;
        onStrokeComplete(() -> {
            strokeIndex++;
            if (strokeIndex < strokes.size()) {
                startStroke();
            } else {
                world.getOverlay().removeChild(touchArea);
                onTraceComplete(this::finish);
            }
        });
    }

}
