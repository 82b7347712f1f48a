/*
 * An entity that handles its own touches: the template world forwards the touches it receives to
 * these methods after clearing the interaction selection.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.obmebex.gdx.entity.Entity;

public interface EntityTouchListener {

    void onTouchDown(Entity entity, float x, float y);

    void onTouchUp(Entity entity, float x, float y);

    /**
     * The pointer moved while down; entities that only react to press and release keep this
     * default.
     */
    default void onTouchMove(Entity entity, float x, float y) {
    }


    /**
     * A tap: the pointer went down and came up on the entity; entities that only react to press
     * and release keep this default.
     */
    default void onClick(Entity entity, float x, float y) {
    }
}
