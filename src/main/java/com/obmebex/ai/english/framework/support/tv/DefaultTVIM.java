/*
 * The default TV remote navigation of a framework game: the focus moves to the nearest touchable
 * entity of the world in the arrow's direction, and the confirm key clicks it. The touchable
 * entities are the world's content entities that carry a touch listener when the manager is made.
 */
package com.obmebex.ai.english.framework.support.tv;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.tv.manager.TvEntityManager;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

public class DefaultTVIM extends TvEntityManager {

    public DefaultTVIM(Scene world) {
        super(world);
        setCycleMode(CycleMode.Closest);
        for (Entity entity : world.getContent().getChildren()) {
            if (hasTouchListener(entity)) {
                addEntities(entity);
            }
        }
    }

    private static boolean hasTouchListener(Entity entity) {
        for (Component<?> component : entity.getComponents()) {
            if (component instanceof TouchListener) {
                return true;
            }
        }
        return false;
    }
}
