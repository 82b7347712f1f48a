/*
 * The usual StageWidget: a drop area with a target position, given directly, or as the centre of
 * the area, or as a point with a round area around it. The target is where the piece's middle goes
 * (an Entity.Middle).
 */
package com.obmebex.ai.english.stage.widget;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public class StageHighlight implements StageWidget {

    /** Radius of the area around a target given only as a point. */
    public static final float POINT_RADIUS = 80f;

    private final Shape2D area;
    private final Vector2 target;
    private int zOrder;
    private float targetScale = 1f;

    public StageHighlight(Shape2D area, Vector2 target) {
        this.area = copy(area);
        this.target = new Entity.Middle(target.x, target.y);
    }

    /**
     * A piece's own place: the centre of its area is the target; the piece is drawn at the given
     * z order once placed.
     */
    public StageHighlight(Shape2D area, int zOrder) {
        this.area = copy(area);
        this.target = centreOf(area);
        this.zOrder = zOrder;
    }

    public StageHighlight(float x, float y) {
        this(new Circle(x, y, POINT_RADIUS), new Vector2(x, y));
    }

    public StageHighlight setTargetScale(float targetScale) {
        this.targetScale = targetScale;
        return this;
    }

    public int getZOrder() {
        return zOrder;
    }

    @Override
    public Vector2 getTargetPosition() {
        return target.cpy();
    }

    @Override
    public Shape2D getTargetShape() {
        return area;
    }

    @Override
    public float getTargetScale() {
        return targetScale;
    }

    // Entity bounds are one shared rectangle that changes under the caller: keep a copy.
    private static Shape2D copy(Shape2D area) {
        return area instanceof Rectangle ? new Rectangle((Rectangle) area) : area;
    }

    private static Vector2 centreOf(Shape2D area) {
        if (area instanceof Rectangle) {
            return ((Rectangle) area).getCenter(new Entity.Middle(0, 0));
        } else if (area instanceof Circle) {
            return new Entity.Middle(((Circle) area).x, ((Circle) area).y);
        } else if (area instanceof Polygon) {
            return ((Polygon) area).getBoundingRectangle().getCenter(new Entity.Middle(0, 0));
        }
        return new Entity.Middle(0, 0);
    }
}
