/*
 * The saved look and place of an entity: position, size, scale, rotation, alpha, visibility and z
 * order. Entity.saveSnapshot and restoreSnapshot keep snapshots by name.
 */
package com.obmebex.gdx.entity;

public class EntitySnapshot {

    public final float x, y, width, height;
    public final float scaleX, scaleY, rotation, alpha;
    public final int visibility, zOrder;

    public EntitySnapshot(Entity entity) {
        this.x = entity.getX();
        this.y = entity.getY();
        this.width = entity.getWidth();
        this.height = entity.getHeight();
        this.scaleX = entity.getScaleX();
        this.scaleY = entity.getScaleY();
        this.rotation = entity.getRotation();
        this.alpha = entity.getAlpha();
        this.visibility = entity.getVisibility();
        this.zOrder = entity.getZOrder();
    }

    public static EntitySnapshot create(Entity entity) {
        return new EntitySnapshot(entity);
    }

    /**
     * Puts every saved value back through the entity's setters.
     */
    public static void apply(Entity entity, EntitySnapshot snapshot) {
        entity.setPosition(snapshot.x, snapshot.y);
        entity.setSize(snapshot.width, snapshot.height);
        entity.setScale(snapshot.scaleX, snapshot.scaleY);
        entity.setRotation(snapshot.rotation);
        entity.setAlpha(snapshot.alpha);
        entity.setVisibility(snapshot.visibility);
        entity.setZOrder(snapshot.zOrder);
    }
}
