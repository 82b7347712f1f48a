/*
 * Keeps an entity on a shape (a slot's box, an area): for each position type the entity's centre
 * (on that axis) goes to the centre of the shape's bounds, each frame, so a shape that moves or
 * changes is followed.
 */
package com.obmebex.gdx.entity.follower;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.follow.EntityFollower;

public class ShapeFollower extends EntityFollower {

    private final Shape2D shape;
    private int[] types = {EntityAccessor.CENTER_XY};

    public ShapeFollower(Shape2D shape) {
        super(shape);
        this.shape = shape;
    }

    /**
     * The position types that follow the shape (X, Y, XY or their centre kinds); the centre in
     * both by default.
     */
    public ShapeFollower setMargins(int[] types) {
        this.types = types;
        return this;
    }

    @Override
    public void follow(Entity entity) {
        Vector2 centre = centreOf(shape);
        for (int type : types) {
            switch (type) {
                case EntityAccessor.X:
                case EntityAccessor.CENTER_X:
                    entity.setAlignedX(centre.x);
                    break;
                case EntityAccessor.Y:
                case EntityAccessor.CENTER_Y:
                    entity.setAlignedY(centre.y);
                    break;
                default:
                    entity.setAlignedPosition(centre.x, centre.y);
                    break;
            }
        }
    }

    private static Vector2 centreOf(Shape2D shape) {
        if (shape instanceof Rectangle) {
            return ((Rectangle) shape).getCenter(new Vector2());
        } else if (shape instanceof Circle) {
            return new Vector2(((Circle) shape).x, ((Circle) shape).y);
        } else if (shape instanceof Ellipse) {
            return new Vector2(((Ellipse) shape).x, ((Ellipse) shape).y);
        } else if (shape instanceof Polygon) {
            return ((Polygon) shape).getBoundingRectangle().getCenter(new Vector2());
        }
        return new Vector2();
    }
}
