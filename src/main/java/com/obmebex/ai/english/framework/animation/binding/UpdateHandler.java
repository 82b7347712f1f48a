/*
 * Work an entity does on every update (following a bone, say), kept under a name so it can be
 * removed by name.
 */
package com.obmebex.ai.english.framework.animation.binding;

import com.obmebex.gdx.entity.Entity;

public interface UpdateHandler {

    String name();

    /** Does the work for the entity being updated, delta seconds after the last update. */
    void applyTo(Entity entity, float delta);

    default void onUpdate(Entity entity, float delta) {
        applyTo(entity, delta);
    }
}
