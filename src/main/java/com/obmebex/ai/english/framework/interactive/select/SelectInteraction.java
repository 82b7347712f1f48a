/*
 * The interaction of a choice that is tapped: the hint points at the entity itself.
 */
package com.obmebex.ai.english.framework.interactive.select;

import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.gdx.entity.Entity;

public class SelectInteraction extends EntityAction {

    public SelectInteraction(Entity entity) {
        super(entity);
    }
}
