/*
 * A circle given by its centre and radius: the entity's bounds are the square around it. It is
 * drawn as a disc in its colour, or as a picture (tinted by its colour) when made from one; either
 * way it is hit as a circle.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

public class CircleEntity extends ShapeEntity<Circle> {

    private final Circle shape = new Circle();
    private final TextureRegion region;

    public CircleEntity(float centerX, float centerY, float radius) {
        super(centerX - radius, centerY - radius, radius * 2, radius * 2);
        this.region = null;
    }

    public CircleEntity(Vector2 center, float radius) {
        this(center.x, center.y, radius);
    }

    /**
     * A circle showing the picture, as large as the picture; its radius is half the shorter side.
     */
    public CircleEntity(TextureRegion region) {
        super(0, 0, region.getRegionWidth(), region.getRegionHeight());
        this.region = region;
    }

    /**
     * The circle in world coordinates; scaling the entity scales the radius.
     */
    @Override
    protected Circle updateShape() {
        float scale = Math.max(Math.abs(getScaleX()), Math.abs(getScaleY()));
        shape.set(getX() + getWidth() / 2, getY() + getHeight() / 2, Math.min(getWidth(), getHeight()) / 2 * scale);
        return shape;
    }

    @Override
    public void drawSelf(Batch batch) {
        Vector2 origin = getOriginPoint();
        beginColor(batch);
        batch.draw(region != null ? region : getDisc(), getX(), getY(), origin.x, origin.y, getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        endColor(batch);
    }
}
