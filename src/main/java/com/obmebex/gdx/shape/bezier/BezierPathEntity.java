/*
 * Draws a path of Bezier curves as a thick stroke, solid or dashed, through a ShapeRenderer. The
 * curves are in the entity's own coordinates: the entity's position moves the whole path. With
 * draw mode ROUND the joints and ends get round caps. A path colour set here wins over the colours
 * of the curves themselves.
 */
package com.obmebex.gdx.shape.bezier;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class BezierPathEntity extends Entity {

    private static final int SOLID = 1;
    private static final int DASHED = 2;
    private static final int PLAIN = 0;
    private static final int ROUND = 1;

    private static final int CAP_SEGMENTS = 16;
    private static ShapeRenderer renderer;

    protected final List<BezierCurve> segments;
    protected Color color;
    protected float lineWidth = 1;
    private int lineStyle = SOLID;
    private int drawMode = PLAIN;
    private float dashLength = 10;
    private float gapLength = 10;
    private final Matrix4 transform = new Matrix4();

    public BezierPathEntity(List<BezierCurve> segments) {
        this.segments = new ArrayList<>(segments);
    }

    /** Points sampled along the path, SAMPLES_PER_CURVE per curve and the end. */
    public List<BezierPoint> getPoints() {
        List<BezierPoint> points = new java.util.ArrayList<BezierPoint>();
        for (BezierCurve curve : getSegments()) {
            for (int i = 0; i < SAMPLES_PER_CURVE; i++) {
                float t = i / (float) SAMPLES_PER_CURVE;
                points.add(new BezierPoint(curve.getPoint(t), t));
            }
        }
        if (!getSegments().isEmpty()) {
            BezierCurve last = getSegments().get(getSegments().size() - 1);
            points.add(new BezierPoint(last.getPoint(1), 1));
        }
        return points;
    }

    public static final int SAMPLES_PER_CURVE = 20;

    public List<BezierCurve> getSegments() {
        return segments;
    }

    public void setColor(Color color) {
        this.color = color == null ? null : new Color(color);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * SOLID or DASHED.
     */
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    /**
     * PLAIN, or ROUND for round joints and ends.
     */
    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    public float getDashLength() {
        return dashLength;
    }

    public void setDashLength(float dashLength) {
        this.dashLength = dashLength;
    }

    public float getGapLength() {
        return gapLength;
    }

    public void setGapLength(float gapLength) {
        this.gapLength = gapLength;
    }

    protected boolean isDashed() {
        return lineStyle == DASHED;
    }

    protected boolean isRound() {
        return drawMode == ROUND;
    }

    @Override
    public void drawSelf(Batch batch) {
        batch.end();
        ShapeRenderer shapes = getRenderer();
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        shapes.setTransformMatrix(transform.set(batch.getTransformMatrix()).translate(getX(), getY(), 0));
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        drawShape(shapes);
        shapes.end();
        batch.begin();
    }

    /**
     * Draws every curve whole, each in the path colour or its own.
     */
    protected void drawShape(ShapeRenderer shapes) {
        float drawn = 0;
        for (BezierCurve curve : segments) {
            useColor(shapes, curve);
            drawn += BezierRenderer.render(shapes, curve, lineWidth, 1, 1,
                    isDashed() ? dashLength : 0, gapLength, drawn);
            if (isRound()) {
                cap(shapes, curve.start.x, curve.start.y);
                cap(shapes, curve.end.x, curve.end.y);
            }
        }
    }

    protected void useColor(ShapeRenderer shapes, BezierCurve curve) {
        Color c = color != null ? color : curve.getColor();
        shapes.setColor(c.r, c.g, c.b, c.a * getAlpha());
    }

    protected void cap(ShapeRenderer shapes, float x, float y) {
        shapes.circle(x, y, lineWidth / 2, CAP_SEGMENTS);
    }

    private static ShapeRenderer getRenderer() {
        if (renderer == null) {
            renderer = new ShapeRenderer();
        }
        return renderer;
    }

    /** How many curves the path has. */
    public int getSegmentCount() {
        return segments.size();
    }
}
