/*
 * A behavior kept on an entity under its class (Entity.addBehavior); at most one per class.
 */
package com.obmebex.gdx.entity.behavior;

public interface Behavior {
}
