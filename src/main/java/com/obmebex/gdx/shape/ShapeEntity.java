/*
 * An entity drawn as a plain shape in one colour, whose shape is also what it is hit and touched
 * by. Subclasses keep the shape and the entity's bounds in step and draw it with the shared white
 * textures made here: a single pixel for rectangles and strokes, and a disc for circles.
 */
package com.obmebex.gdx.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.entity.Entity;

public abstract class ShapeEntity<T extends Shape2D> extends Entity {

    private static final int DISC_SIZE = 256;
    private static TextureRegion pixel;
    private static TextureRegion disc;

    protected final Color color = new Color(Color.WHITE);
    private final Color batchColor = new Color();

    protected ShapeEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    /**
     * The shape in world coordinates, brought up to date with the entity.
     */
    protected abstract T updateShape();

    /**
     * The shape the entity is drawn as; a hit shape set on the entity wins for hit tests.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T getShape() {
        if (hitShapeProvider != null) {
            return (T) hitShapeProvider.get();
        }
        return updateShape();
    }

    @Override
    public Shape2D getBodyShape() {
        if (bodyShapeProvider != null) {
            return bodyShapeProvider.get();
        }
        return updateShape();
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    /**
     * Sets the batch to the shape's colour and alpha; endColor puts the batch colour back.
     */
    protected void beginColor(Batch batch) {
        batchColor.set(batch.getColor());
        batch.setColor(color.r, color.g, color.b, color.a * getAlpha());
    }

    protected void endColor(Batch batch) {
        batch.setColor(batchColor);
    }

    protected static TextureRegion getPixel() {
        if (pixel == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            pixel = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        return pixel;
    }

    protected static TextureRegion getDisc() {
        if (disc == null) {
            Pixmap pixmap = new Pixmap(DISC_SIZE, DISC_SIZE, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fillCircle(DISC_SIZE / 2, DISC_SIZE / 2, DISC_SIZE / 2 - 1);
            Texture texture = new Texture(pixmap);
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            disc = new TextureRegion(texture);
            pixmap.dispose();
        }
        return disc;
    }
}
