/*
 * The knob a finger drags to trace the strokes of a trace, point after point: it moves only
 * forward, to the farthest next point of the stroke within reach of the finger, and adds the points
 * it passes to the draw entity, when there is one. A finger that strays farther than the fail range
 * from the knob fails the stroke once per press. At a stroke's last point the next stroke starts;
 * after the last one the trace is complete. A trace listener hears each of these; a touch listener
 * set on it hears the touches after the knob has moved.
 */
package com.obmebex.lib.gdx.core.trace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameBatch;

import engine.framework.base.touch.handler.TouchListener;

import java.util.Arrays;
import java.util.List;

public class TraceControlEntity extends Entity {

    public static final float DEFAULT_SIZE = 80;

    public interface TraceListener {
        void onStrokeStart(TraceData trace, int index);

        void onStrokeFailed(TraceData trace, int index, int lastSublineIndex);

        void onPointReached(TraceData trace, int subline, int point);

        void onStrokeEnd(TraceData trace, int subline, boolean subs);

        void onTraceComplete(TraceData trace);
    }

    private final TraceData trace;
    private final TextureRegion icon;
    private final TraceDrawEntity drawEntity;
    private int stroke;
    private int point;
    private boolean completed;
    private boolean failed;
    // How far from the finger a point of the stroke may lie and still be reached
    private float reach = DEFAULT_SIZE * 0.75f;
    // How far the finger may stray from the knob before the stroke fails
    private float failRange = Float.MAX_VALUE;
    private TraceListener traceListener;
    private TouchListener<Entity> touchListener;
    private final Color color = new Color(Color.ORANGE);

    /** A knob along one path (a trace of one stroke), drawn as a circle. */
    public TraceControlEntity(List<Vector2> points) {
        this(null, null, new TraceData(java.util.Collections.singletonList(points.toArray(new Vector2[0]))));
    }

    public TraceControlEntity(TextureRegion icon, TraceDrawEntity drawEntity, TraceData trace) {
        super(0, 0, icon != null ? icon.getRegionWidth() : DEFAULT_SIZE, icon != null ? icon.getRegionHeight() : DEFAULT_SIZE);
        this.icon = icon;
        this.drawEntity = drawEntity;
        this.trace = trace;
        setCenterPosition(trace.getStroke(0)[0]);
        setHitShapeProvider(() -> new Circle(getCenterX(), getCenterY(), Math.max(reach, getWidth() / 2)));
        addTouchListener(new TouchListener<Entity>() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                failed = false;
                if (touchListener != null) {
                    touchListener.onTouchDown(entity, x, y);
                }
            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {
                dragTo(x, y);
                if (touchListener != null) {
                    touchListener.onTouchDrag(entity, x, y);
                }
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                if (touchListener != null) {
                    touchListener.onTouchUp(entity, x, y);
                }
            }
        });
    }

    public void setTraceListener(TraceListener traceListener) {
        this.traceListener = traceListener;
    }

    /** Hears the knob's touches, after the knob has followed the finger. */
    @SuppressWarnings("unchecked")
    public void setTouchListener(TouchListener<?> touchListener) {
        this.touchListener = (TouchListener<Entity>) touchListener;
    }

    /** The look of the knob while pressed (a touch listener of its own). */
    public void setPressEffect(TouchListener<?> effect) {
        addTouchListener(effect);
    }

    /** The reach of the finger to the stroke's points, and how far it may stray before failing. */
    public void setTouchRange(float reach, float failRange) {
        this.reach = reach;
        this.failRange = failRange;
    }

    public void setReach(float reach) {
        this.reach = reach;
    }

    public TraceData getTrace() {
        return trace;
    }

    /** The points of the stroke under way. */
    public List<Vector2> getPoints() {
        return Arrays.asList(trace.getStroke(stroke));
    }

    /** The index of the point of the stroke the knob has reached. */
    public int getIndex() {
        return point;
    }

    public int getStrokeIndex() {
        return stroke;
    }

    public Vector2 getCurrentPoint() {
        return trace.getStroke(stroke)[point];
    }

    public boolean isCompleted() {
        return completed;
    }

    /** Back to the first point of the first stroke; the first stroke starts. */
    public void reset() {
        stroke = 0;
        point = 0;
        completed = false;
        if (drawEntity != null) {
            drawEntity.clear();
        }
        startStroke();
    }

    private void startStroke() {
        Vector2 first = trace.getStroke(stroke)[0];
        setCenterPosition(first);
        if (drawEntity != null) {
            drawEntity.addTracePoint(first.x, first.y);
        }
        if (traceListener != null) {
            traceListener.onStrokeStart(trace, stroke);
        }
    }

    /**
     * The finger is at (x, y): the knob goes forward to the farthest next point of the stroke that
     * the finger reaches without skipping one out of reach. True when it moved.
     */
    public boolean dragTo(float x, float y) {
        if (completed) {
            return false;
        }
        Vector2[] points = trace.getStroke(stroke);
        int next = point;
        while (next + 1 < points.length && points[next + 1].dst(x, y) <= reach) {
            next++;
        }
        if (next == point) {
            if (!failed && points[point].dst(x, y) > failRange) {
                failed = true;
                if (traceListener != null) {
                    traceListener.onStrokeFailed(trace, stroke, point);
                }
            }
            return false;
        }
        while (point < next) {
            point++;
            if (drawEntity != null) {
                drawEntity.addTracePoint(points[point].x, points[point].y);
            }
            if (traceListener != null) {
                traceListener.onPointReached(trace, stroke, point);
            }
        }
        setCenterPosition(points[point]);
        if (point == points.length - 1) {
            boolean more = stroke + 1 < trace.getStrokeCount();
            if (drawEntity != null) {
                drawEntity.endTrace();
            }
            if (traceListener != null) {
                traceListener.onStrokeEnd(trace, stroke, more);
            }
            if (more) {
                stroke++;
                point = 0;
                startStroke();
            } else {
                completed = true;
                if (traceListener != null) {
                    traceListener.onTraceComplete(trace);
                }
            }
        }
        return true;
    }

    @Override
    public void drawSelf(Batch batch) {
        if (icon != null) {
            batch.draw(icon, getX(), getY(), getWidth(), getHeight());
            return;
        }
        if (!(batch instanceof GameBatch)) {
            return;
        }
        GameBatch shapes = (GameBatch) batch;
        ShapeRenderer renderer = shapes.beginShapes(ShapeRenderer.ShapeType.Filled);
        color.a = getAlpha();
        renderer.setColor(color);
        renderer.circle(getCenterX(), getCenterY(), getWidth() / 2);
        shapes.endShapes();
    }
}
