/*
 * A path drawn by a finger (or planned for something to follow): the points in the order they
 * came, in the entity's own coordinates (the entity's position moves the whole path). It draws
 * itself as a line of its width and colour with round joints and ends.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class PathEntity extends Entity {

    private static final int CAP_SEGMENTS = 16;
    private static ShapeRenderer renderer;

    private final List<Vector2> points = new ArrayList<>();
    private final Color color = new Color(Color.WHITE);
    private float lineWidth = 20;
    private final Matrix4 transform = new Matrix4();

    public PathEntity() {
    }

    public PathEntity(Color color, float lineWidth) {
        setColor(color);
        this.lineWidth = lineWidth;
    }

    public void addPoint(float x, float y) {
        points.add(new Vector2(x, y));
    }

    public List<Vector2> getPoints() {
        return points;
    }

    public int getPointCount() {
        return points.size();
    }

    public Vector2 getPoint(int index) {
        return points.get(index);
    }

    // The point something travelling the path has reached
    private int currentIndex;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /** The last point, or null while the path is empty. */
    public Vector2 getLastPoint() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    /** The length of the line through the points. */
    public float getLength() {
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += points.get(i - 1).dst(points.get(i));
        }
        return length;
    }

    public void clear() {
        points.clear();
    }

    public void setColor(Color color) {
        this.color.set(color == null ? Color.WHITE : color);
    }

    public Color getColor() {
        return color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public void drawSelf(Batch batch) {
        if (points.isEmpty()) {
            return;
        }
        batch.end();
        ShapeRenderer shapes = getRenderer();
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        shapes.setTransformMatrix(transform.set(batch.getTransformMatrix()).translate(getX(), getY(), 0));
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        drawLine(shapes, getAlpha());
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    /**
     * Draws the line into shapes that are begun (filled), in the path's colour at the alpha.
     */
    public void drawLine(ShapeRenderer shapes, float alpha) {
        shapes.setColor(color.r, color.g, color.b, color.a * alpha);
        for (int i = 0; i < points.size(); i++) {
            Vector2 point = points.get(i);
            shapes.circle(point.x, point.y, lineWidth / 2, CAP_SEGMENTS);
            if (i > 0) {
                shapes.rectLine(points.get(i - 1), point, lineWidth);
            }
        }
    }

    private static ShapeRenderer getRenderer() {
        if (renderer == null) {
            renderer = new ShapeRenderer();
        }
        return renderer;
    }
}
