/*
 * A canvas for drawing with a crayon: each trace the finger makes is a PathEntity of the brush's
 * colour and size at the time it began, drawn in one pass of the batch's shapes. addTracePoint
 * adds to the open path (opening one when none is), finishDrawing closes it, clearDrawing wipes
 * the canvas. The paths are in the coordinates of the world, moved by the canvas's position.
 */
package com.obmebex.ai.english.framework.draw.trace.batch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.PathEntity;

import java.util.ArrayList;
import java.util.List;

public class TraceDrawBatchEntity extends Entity {

    public static final float DEFAULT_BRUSH_SIZE = 20;

    private static ShapeRenderer renderer;

    private final List<PathEntity> paths = new ArrayList<>();
    /** The path the finger draws now, or null between traces. */
    private PathEntity current;
    /** Stands for the open path while there is none, so callers can always ask it. */
    private final PathEntity empty = new PathEntity();
    private final Color brushColor = new Color(Color.WHITE);
    private float brushSize = DEFAULT_BRUSH_SIZE;
    private TextureRegion brushTexture;
    private final Matrix4 transform = new Matrix4();

    /**
     * A canvas of the size at the world's origin.
     */
    public TraceDrawBatchEntity(float width, float height) {
        super(0, 0, width, height);
    }

    public void setBrushColor(Color color) {
        brushColor.set(color == null ? Color.WHITE : color);
    }

    public Color getBrushColor() {
        return brushColor;
    }

    /** The width of the lines drawn from now on. */
    public void setBrushSize(float size) {
        setLineWidth(size);
    }

    public void setLineWidth(float width) {
        brushSize = width;
    }

    public float getLineWidth() {
        return brushSize;
    }

    /** The brush's picture (kept for the look of a crayon; the lines are drawn as shapes). */
    public void setBrushTexture(TextureRegion texture) {
        brushTexture = texture;
    }

    public TextureRegion getBrushTexture() {
        return brushTexture;
    }

    /** Adds a point to the open path, opening one in the brush's colour and size when none is. */
    public void addTracePoint(float x, float y) {
        if (current == null) {
            current = new PathEntity(brushColor, getLineWidth());
            paths.add(current);
        }
        current.addPoint(x, y);
    }

    /** The open path, or an empty one between traces. */
    public PathEntity getCurrentPath() {
        return current == null ? empty : current;
    }

    /** Closes the open path; the next point opens a new one. */
    public void finishDrawing() {
        current = null;
    }

    public void finish() {
        finishDrawing();
    }

    public List<PathEntity> getPaths() {
        return paths;
    }

    /** Every point drawn, path after path. */
    public List<Vector2> getPoints() {
        List<Vector2> points = new ArrayList<>();
        for (PathEntity path : paths) {
            points.addAll(path.getPoints());
        }
        return points;
    }

    /** Wipes the canvas. */
    public void clearDrawing() {
        paths.clear();
        current = null;
    }

    public Vector2 getPositionVector() {
        return getPosition();
    }

    /**
     * The canvas is placed by its corner (its lines are in the world's coordinates, moved by it):
     * setPositionVector puts the corner on the point, as getPositionVector and getPosition give it.
     */
    @Override
    public float getOffsetX(int gravity) {
        return 0;
    }

    @Override
    public float getOffsetY(int gravity) {
        return 0;
    }

    @Override
    public void dispose() {
        clearDrawing();
        super.dispose();
    }

    @Override
    public void drawSelf(Batch batch) {
        if (paths.isEmpty()) {
            return;
        }
        batch.end();
        ShapeRenderer shapes = getRenderer();
        shapes.setProjectionMatrix(batch.getProjectionMatrix());
        shapes.setTransformMatrix(transform.set(batch.getTransformMatrix()).translate(getX(), getY(), 0));
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (PathEntity path : paths) {
            path.drawLine(shapes, getAlpha());
        }
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    private static ShapeRenderer getRenderer() {
        if (renderer == null) {
            renderer = new ShapeRenderer();
        }
        return renderer;
    }
}
