/*
 * Interaction with one entity: a tap on it.
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.obmebex.gdx.entity.Entity;

public class EntityAction extends InteractionAction {

    private final Entity entity;

    public EntityAction(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
