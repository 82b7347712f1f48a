/*
 * Keeps an entity attached to another while the other moves (Entity.setBoundsProvider with it):
 * given a point of the entity and the point of the other it is pinned to, at each update the
 * entity stands with its point on the other's point, moved by as much as the other has moved
 * since they were joined; its bounds are where it stands.
 */
package com.obmebex.gdx.entity.bounds;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.function.Provider;

public class AttachBoundsProvider implements Provider<Rectangle>, Updater<Entity> {

    private final Entity target;
    private Entity entity;
    private final Vector2 sourcePoint = new Vector2();
    private final Vector2 targetPoint = new Vector2();
    // Where the target stood when the points were given
    private final Vector2 targetStart = new Vector2();
    // From the entity's position to its pinned point
    private final Vector2 sourceOffset = new Vector2();
    private final Rectangle bounds = new Rectangle();

    public AttachBoundsProvider(Entity target) {
        this.target = target;
        targetStart.set(target.getX(), target.getY());
    }

    /** The point of the attached entity that is pinned. */
    public AttachBoundsProvider setSourcePoint(Vector2 point) {
        sourcePoint.set(point);
        return this;
    }

    /** The point of the target, where it stands now, the entity's point is pinned to. */
    public AttachBoundsProvider setTargetPoint(Vector2 point) {
        targetPoint.set(point);
        targetStart.set(target.getX(), target.getY());
        return this;
    }

    /** The entity that is carried (Entity.setBoundsProvider hands itself in). */
    public void attach(Entity entity) {
        this.entity = entity;
        sourceOffset.set(sourcePoint.x - entity.getX(), sourcePoint.y - entity.getY());
        update(entity, 0);
    }

    @Override
    public void update(Entity entity, float delta) {
        entity.setPosition(targetPoint.x + target.getX() - targetStart.x - sourceOffset.x,
                targetPoint.y + target.getY() - targetStart.y - sourceOffset.y);
    }

    @Override
    public Rectangle get() {
        return bounds.set(entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight());
    }
}
