/*
 * Interaction by dragging one entity: the hints and the automatic play point at the entity the
 * player is expected to drag.
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.obmebex.gdx.entity.Entity;

public class DragInteractionAction extends EntityAction {

    public DragInteractionAction(Entity entity) {
        super(entity);
    }
}
