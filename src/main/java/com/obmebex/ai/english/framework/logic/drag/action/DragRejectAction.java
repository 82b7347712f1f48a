/*
 * A dropped entity that is not taken: it goes back to its place, quickly.
 */
package com.obmebex.ai.english.framework.logic.drag.action;

import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interaction.drag.action.DragReturnAction;

public class DragRejectAction extends DragReturnAction {

    private static final float DURATION = 0.3f;

    public DragRejectAction(BaseDraggableSpineEntity entity) {
        super(entity);
        setDuration(DURATION);
    }
}
