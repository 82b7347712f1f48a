/*
 * A place that a dragged entity can be dropped into: an area of the scene (a rectangle, or the
 * bounds of an owner entity such as a groove or a card, followed as the owner moves) that holds at
 * most one entity. The drop position is where an entity placed into the box goes (the box's
 * lower-left corner, which lines up an entity of the box's size with it).
 */
package com.obmebex.gdx.touch.drag;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class DropBox extends Entity {

    private final Entity owner;
    private final Shape2D shape;
    private Entity content;

    /** A box over the owner's bounds; the box follows the owner's place and size. */
    public DropBox(Entity owner) {
        super(owner.getX(), owner.getY(), owner.getWidth(), owner.getHeight());
        this.owner = owner;
        this.shape = null;
    }

    public DropBox(Rectangle bounds) {
        super(bounds);
        this.owner = null;
        this.shape = null;
    }

    /** A box over any area; its bounds are those of the shape, drops test the shape itself. */
    public DropBox(Shape2D area) {
        super(boundsOf(area));
        this.owner = null;
        this.shape = area;
    }

    private static Rectangle boundsOf(Shape2D area) {
        if (area instanceof Rectangle) {
            return new Rectangle((Rectangle) area);
        } else if (area instanceof Circle) {
            Circle c = (Circle) area;
            return new Rectangle(c.x - c.radius, c.y - c.radius, c.radius * 2, c.radius * 2);
        } else if (area instanceof Ellipse) {
            Ellipse e = (Ellipse) area;
            return new Rectangle(e.x - e.width / 2, e.y - e.height / 2, e.width, e.height);
        } else if (area instanceof Polygon) {
            return ((Polygon) area).getBoundingRectangle();
        }
        return new Rectangle();
    }

    public Entity getOwner() {
        return owner;
    }

    @Override
    public float getX() {
        return owner != null ? owner.getX() : super.getX();
    }

    @Override
    public float getY() {
        return owner != null ? owner.getY() : super.getY();
    }

    @Override
    public float getWidth() {
        return owner != null ? owner.getWidth() : super.getWidth();
    }

    @Override
    public float getHeight() {
        return owner != null ? owner.getHeight() : super.getHeight();
    }

    /** Whether the point lies inside the box's area. */
    public boolean contains(float x, float y) {
        if (shape != null) {
            return shape.contains(x, y);
        }
        return x >= getX() && x <= getX() + getWidth() && y >= getY() && y <= getY() + getHeight();
    }

    public boolean contains(Vector2 point) {
        return contains(point.x, point.y);
    }

    public boolean hitTest(float x, float y) {
        return contains(x, y);
    }

    /** Where an entity placed into the box goes. */
    public Vector2 getDropPosition() {
        return new Vector2(getX(), getY());
    }

    public Vector2 getTargetPosition() {
        return getDropPosition();
    }

    /** The entity that sits in the box, or null. */
    public Entity getEntity() {
        return content;
    }

    public Entity getContent() {
        return content;
    }

    public Entity getDroppedEntity() {
        return content;
    }

    public boolean isEmpty() {
        return content == null;
    }

    public void setEntity(Entity entity) {
        this.content = entity;
    }

    public void setContent(Entity entity) {
        setEntity(entity);
    }

    /** Empties the box. */
    public void clear() {
        this.content = null;
    }

    public void clearContent() {
        clear();
    }
}
