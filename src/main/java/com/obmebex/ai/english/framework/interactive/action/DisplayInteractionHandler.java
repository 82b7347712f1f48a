/*
 * Interaction that connects two entities, the first one brought to the second.
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.obmebex.gdx.entity.Entity;

public class DisplayInteractionHandler extends InteractionAction {

    private final Entity firstEntity;

    private final Entity secondEntity;

    public DisplayInteractionHandler(Entity firstEntity, Entity secondEntity) {
        this.firstEntity = firstEntity;
        this.secondEntity = secondEntity;
    }

    public Entity getFirstEntity() {
        return firstEntity;
    }

    public Entity getSecondEntity() {
        return secondEntity;
    }
}
