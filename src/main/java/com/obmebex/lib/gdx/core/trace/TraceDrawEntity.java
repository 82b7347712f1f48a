/*
 * A canvas for strokes drawn with a finger: each trace is the list of points the finger passed,
 * drawn as a round-ended line of the line width and colour; endTrace closes the current trace so
 * the next point starts a new one.
 */
package com.obmebex.lib.gdx.core.trace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameBatch;

import java.util.ArrayList;
import java.util.List;

public class TraceDrawEntity extends Entity {

    public static final float DEFAULT_LINE_WIDTH = 20;

    private final List<List<Vector2>> paths = new ArrayList<List<Vector2>>();
    private List<Vector2> current;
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
            current = new ArrayList<Vector2>();
            paths.add(current);
        }
        current.add(new Vector2(x, y));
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
        return current == null || current.isEmpty() ? null : current.get(current.size() - 1);
    }

    public List<List<Vector2>> getPaths() {
        return paths;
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
        for (List<Vector2> path : paths) {
            for (int i = 0; i < path.size(); i++) {
                Vector2 point = path.get(i);
                shapes.circle(point.x, point.y, lineWidth / 2);
                if (i > 0) {
                    Vector2 previous = path.get(i - 1);
                    shapes.rectLine(previous, point, lineWidth);
                }
            }
        }
        gameBatch.endShapes();
    }

    // A built path still to draw (animate), and the time into its drawing
    private List<Vector2> pending;
    private float drawTime;
    private float drawDuration;

    /**
     * Takes the points of the current trace as a path that animate draws; the trace is emptied.
     */
    public void buildPath() {
        pending = current == null ? new ArrayList<Vector2>() : new ArrayList<Vector2>(current);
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
                int drawn = current == null ? 0 : current.size();
                for (int i = drawn; i < shown; i++) {
                    addTracePoint(pending.get(i).x, pending.get(i).y);
                }
                if (shown >= pending.size()) {
                    removeUpdater(this);
                }
            }
        });
    }
}
