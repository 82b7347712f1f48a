/*
 * A canvas for strokes drawn with a finger: each trace is a path of the points the finger passed,
 * drawn by the line renderer as a round-ended line (or a dashed one) of the line width and colour;
 * endTrace closes the current trace so the next point starts a new one.
 */
package com.obmebex.lib.gdx.core.trace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameBatch;
import com.obmebex.gdx.shape.PathEntity;

import java.util.ArrayList;
import java.util.List;

public class TraceDrawEntity extends Entity {

    public static final float DEFAULT_LINE_WIDTH = 20;

    private final List<PathEntity> paths = new ArrayList<PathEntity>();
    private PathEntity current;
    private final LineRenderer lineRenderer = new LineRenderer();
    private float lineWidth = DEFAULT_LINE_WIDTH;
    private final Color color = new Color(Color.WHITE);

    public TraceDrawEntity() {
    }

    public TraceDrawEntity(float width, float height) {
        super(0, 0, width, height);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    /** Adds a point to the current trace, starting a trace when none is open. */
    public void addTracePoint(float x, float y) {
        if (current == null) {
            current = new PathEntity();
            paths.add(current);
        }
        current.addPoint(x, y);
    }

    public void addPoint(float x, float y) {
        addTracePoint(x, y);
    }

    /** Closes the current trace. */
    public void endTrace() {
        current = null;
    }

    public void finish() {
        endTrace();
    }

    /** The last point of the current trace, or null when none is open. */
    public Vector2 getCurrentPoint() {
        return current == null ? null : current.getLastPoint();
    }

    public List<PathEntity> getPaths() {
        return paths;
    }

    public LineRenderer getLineRenderer() {
        return lineRenderer;
    }

    public void clear() {
        paths.clear();
        current = null;
    }

    @Override
    public void drawSelf(Batch batch) {
        if (!(batch instanceof GameBatch) || paths.isEmpty()) {
            return;
        }
        GameBatch gameBatch = (GameBatch) batch;
        ShapeRenderer shapes = gameBatch.beginShapes(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(color.r, color.g, color.b, color.a * getAlpha());
        for (PathEntity path : paths) {
            lineRenderer.draw(shapes, path.getPoints(), lineWidth);
        }
        gameBatch.endShapes();
    }

    /**
     * Draws a trace: a solid line with round joints, or dashes of round-ended pieces along it.
     */
    public static class LineRenderer {

        private static final float DASH = 24;
        private static final float GAP = 18;

        private boolean dashLine;

        public void setDashLine(boolean dashLine) {
            this.dashLine = dashLine;
        }

        public boolean isDashLine() {
            return dashLine;
        }

        void draw(ShapeRenderer shapes, List<Vector2> points, float width) {
            if (!dashLine) {
                for (int i = 0; i < points.size(); i++) {
                    Vector2 point = points.get(i);
                    shapes.circle(point.x, point.y, width / 2);
                    if (i > 0) {
                        shapes.rectLine(points.get(i - 1), point, width);
                    }
                }
                return;
            }
            // The distance along the line decides whether a stretch is a dash or a gap
            float travelled = 0;
            for (int i = 1; i < points.size(); i++) {
                Vector2 from = points.get(i - 1);
                Vector2 to = points.get(i);
                float length = from.dst(to);
                for (float s = 0; s < length; ) {
                    float phase = travelled % (DASH + GAP);
                    float step = Math.min(length - s, phase < DASH ? DASH - phase : DASH + GAP - phase);
                    if (phase < DASH) {
                        Vector2 a = from.cpy().lerp(to, s / length);
                        Vector2 b = from.cpy().lerp(to, (s + step) / length);
                        shapes.rectLine(a, b, width);
                        shapes.circle(a.x, a.y, width / 2);
                        shapes.circle(b.x, b.y, width / 2);
                    }
                    s += step;
                    travelled += step;
                }
            }
        }
    }

    // A built path still to draw (animate), and the time into its drawing
    private List<Vector2> pending;
    private float drawTime;
    private float drawDuration;

    /**
     * Takes the points of the current trace as a path that animate draws; the trace is emptied.
     */
    public void buildPath() {
        pending = current == null ? new ArrayList<Vector2>() : new ArrayList<Vector2>(current.getPoints());
        paths.remove(current);
        current = null;
    }

    /**
     * Draws the built path point by point over the duration in seconds, as a trace that grows.
     */
    public void animate(float duration) {
        drawTime = 0;
        drawDuration = duration;
        addUpdater(new com.obmebex.gdx.entity.Updater<TraceDrawEntity>() {
            @Override
            public void update(TraceDrawEntity entity, float delta) {
                drawTime += delta;
                int shown = drawDuration <= 0 ? pending.size()
                        : Math.min(pending.size(), (int) Math.ceil(pending.size() * drawTime / drawDuration));
                int drawn = current == null ? 0 : current.getPointCount();
                for (int i = drawn; i < shown; i++) {
                    addTracePoint(pending.get(i).x, pending.get(i).y);
                }
                if (shown >= pending.size()) {
                    removeUpdater(this);
                }
            }
        });
    }

    /** The width of the strokes (setLineWidth), as a brush size. */
    public void setBrushSize(float brushSize) {
        setLineWidth(brushSize);
    }

    public float getBrushSize() {
        return getLineWidth();
    }
}
