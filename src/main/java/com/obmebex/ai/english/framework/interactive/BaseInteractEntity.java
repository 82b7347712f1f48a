/*
 * An invisible entity that stands for an interaction of the whole scene, such as the next
 * expected drop, so it can be bound and hinted like any interactable entity. Subclasses supply
 * the action; it is interactable while it is enabled.
 */
package com.obmebex.ai.english.framework.interactive;

import com.obmebex.gdx.entity.Entity;

public abstract class BaseInteractEntity extends Entity implements Interactable {

    public BaseInteractEntity() {
        super();
    }

    @Override
    public boolean isInteractable() {
        return isEnabled();
    }
}
