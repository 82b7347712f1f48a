/*
 * Runs each frame for an entity, after the entity's own update (see Entity.addUpdater).
 */
package com.obmebex.gdx.entity;

public interface Updater<T extends Entity> {

    void update(T entity, float delta);
}
