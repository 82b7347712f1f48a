/*
 * A straight stroke between two points in one colour. The stroke's shape is what callers move
 * (its start and end points); the entity's bounds follow it on every update and draw.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class LineEntity extends ShapeEntity<LineShape> {

    private final LineShape shape;

    public LineEntity(float x1, float y1, float x2, float y2, float width) {
        super(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        this.shape = new LineShape(x1, y1, x2, y2, width);
    }

    public LineEntity(Vector2 start, Vector2 end, float width) {
        this(start.x, start.y, end.x, end.y, width);
    }

    @Override
    protected LineShape updateShape() {
        return shape;
    }

    @Override
    public void updateSelf(float delta) {
        followShape();
    }

    // Fits the bounds around the two end points when they have moved.
    private void followShape() {
        float x = Math.min(shape.start.x, shape.end.x);
        float y = Math.min(shape.start.y, shape.end.y);
        float width = Math.abs(shape.end.x - shape.start.x);
        float height = Math.abs(shape.end.y - shape.start.y);
        if (x != getX() || y != getY()) {
            setPosition(x, y);
        }
        if (width != getWidth() || height != getHeight()) {
            setSize(width, height);
        }
    }

    @Override
    public void drawSelf(Batch batch) {
        followShape();
        float dx = shape.end.x - shape.start.x;
        float dy = shape.end.y - shape.start.y;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float angle = MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees;
        float half = shape.width / 2;
        beginColor(batch);
        batch.draw(getPixel(), shape.start.x, shape.start.y - half, 0, half, length, shape.width, 1, 1, angle);
        endColor(batch);
    }
}
