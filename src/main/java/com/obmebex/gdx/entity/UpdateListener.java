/*
 * Told on every update of what it was added to (an entity, a world), with the time passed.
 */
package com.obmebex.gdx.entity;

public interface UpdateListener<T> {

    void onUpdate(T source, float delta);
}
