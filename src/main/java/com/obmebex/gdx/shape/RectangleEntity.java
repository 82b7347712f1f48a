/*
 * A filled rectangle in one colour, drawn over the entity's bounds and turned by its scale and
 * rotation around its origin.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class RectangleEntity extends ShapeEntity<Rectangle> {

    private final Rectangle shape = new Rectangle();

    public RectangleEntity() {
        this(0, 0, 0, 0);
    }

    public RectangleEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public RectangleEntity(Rectangle bounds) {
        this(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    @Override
    protected Rectangle updateShape() {
        return shape.set(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void drawSelf(Batch batch) {
        Vector2 origin = getOriginPoint();
        beginColor(batch);
        batch.draw(getPixel(), getX(), getY(), origin.x, origin.y, getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        endColor(batch);
    }
}
