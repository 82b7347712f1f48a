/*
 * Where an entity rests: on a target entity, with the entity's point of its own gravities (offset,
 * Entity.CENTER and the like) on the target's point of the target gravities. Set on the entity
 * (Entity.setDropTarget), it places the entity there and then carries it along whenever the
 * target moves, on the axes of the tween types given as distances (EntityAccessor X, Y or XY;
 * XY by default); between moves of the target the entity is free (it can be dragged).
 */
package com.obmebex.gdx.entity.drag;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.component.Component;

public class DropTarget implements Component<Entity>, Updater<Entity> {

    private final Entity target;
    private int[] distances = {EntityAccessor.XY};
    private int gravityX = Entity.CENTER;
    private int gravityY = Entity.CENTER;
    private int targetGravityX = Entity.CENTER;
    private int targetGravityY = Entity.CENTER;
    private Vector2 lastTarget;

    public DropTarget(Entity target) {
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }

    /**
     * The tween types whose axes the entity follows the target on.
     */
    public DropTarget setDistances(int[] distances) {
        this.distances = distances;
        return this;
    }

    /**
     * The point of the entity that rests on the target.
     */
    public DropTarget setOffset(int gravityX, int gravityY) {
        this.gravityX = gravityX;
        this.gravityY = gravityY;
        return this;
    }

    /**
     * The point of the target the entity rests on.
     */
    public DropTarget setTargetOffset(int gravityX, int gravityY) {
        this.targetGravityX = gravityX;
        this.targetGravityY = gravityY;
        return this;
    }

    /**
     * Puts the entity on the target.
     */
    public void place(Entity entity) {
        Vector2 point = target.getAlignedVector(targetGravityX, targetGravityY);
        entity.setAlignedBounds(point.x, point.y, gravityX, gravityY);
        lastTarget = target.getPosition();
    }

    @Override
    public void update(Entity entity, float delta) {
        Vector2 now = target.getPosition();
        if (lastTarget == null) {
            lastTarget = now;
            return;
        }
        float dx = now.x - lastTarget.x;
        float dy = now.y - lastTarget.y;
        if (dx != 0 || dy != 0) {
            for (int type : distances) {
                if (type == EntityAccessor.X || type == EntityAccessor.XY) {
                    entity.setX(entity.getX() + dx);
                }
                if (type == EntityAccessor.Y || type == EntityAccessor.XY) {
                    entity.setY(entity.getY() + dy);
                }
            }
        }
        lastTarget = now;
    }
}
