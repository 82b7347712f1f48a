/*
 * Remote-control input for drag games on TV: the arrow keys move the focus among the draggable
 * entities, and the confirm key drags the focused entity, as a finger would, to the point stored
 * under DRAG_TARGET in its data (where it belongs), and lets it go there.
 */
package com.obmebex.ai.english.framework.tv.input;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.tv.manager.TvEntityManager;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;

public class DragTvEntityManager extends TvEntityManager {

    public static final String DRAG_TARGET = "drag_entities_to_one_position";

    public DragTvEntityManager(Scene world) {
        super(world);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onSelect(Entity entity) {
        Vector2 target = entity.getData(DRAG_TARGET);
        if (target == null) {
            super.onSelect(entity);
            return;
        }
        Vector2 from = getFocusPosition(entity);
        for (Component<?> component : new ArrayList<>(entity.getComponents())) {
            if (component instanceof TouchListener) {
                TouchListener listener = (TouchListener) component;
                listener.dispatch(entity, TouchListener.TOUCH_DOWN, from.x, from.y, from.x, from.y);
                listener.dispatch(entity, TouchListener.TOUCH_DRAG, target.x, target.y, from.x, from.y);
                listener.dispatch(entity, TouchListener.TOUCH_UP, target.x, target.y, from.x, from.y);
            }
        }
    }
}
