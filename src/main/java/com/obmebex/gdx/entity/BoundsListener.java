/*
 * Told the full bounds of an entity each time its x, y, width or height changes
 * (Entity.addBoundsListener).
 */
package com.obmebex.gdx.entity;

public interface BoundsListener<T extends Entity> {

    void onBoundsChanged(T entity, float x, float y, float width, float height);
}
