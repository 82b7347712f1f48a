/*
 * Debug aid (on when DebugConfig.inspectorEnabled): once attached to a game's world, every new
 * touch logs the entity that takes it, with its class, name, position, size, z order and alpha,
 * so a layout can be checked on the device.
 */
package com.obmebex.ai.english.scene.base.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.core.input.TouchEvent;

public class EntityInspector {

    private static final String TAG = "EntityInspector";

    private final EntityManager manager;

    public EntityInspector(EntityManager manager) {
        this.manager = manager;
    }

    /**
     * Adds the inspector to the overlay of the manager's world.
     */
    public void attach() {
        manager.getWorld().addOverlayEntity(new Inspector(manager.getWorld()));
    }

    public static String describe(Entity entity) {
        return entity.getClass().getSimpleName() + " '" + entity.getName() + "' at (" + entity.getX() + ", "
                + entity.getY() + ") size " + entity.getWidth() + "x" + entity.getHeight() + " z " + entity.getZOrder()
                + " alpha " + entity.getAlpha();
    }

    private static class Inspector extends Entity {

        private final JadeWorld<?, ?> world;
        private final Vector2 point = new Vector2();
        private TouchEvent lastLogged;

        Inspector(JadeWorld<?, ?> world) {
            this.world = world;
        }

        @Override
        public void updateSelf(float delta) {
            TouchEvent touch = world.getLastTouch();
            if (touch == null || touch == lastLogged) {
                return;
            }
            lastLogged = touch;
            world.screenToWorld(world.getContent(), touch.x, touch.y, point);
            Entity target = world.findTouchTarget(world.getContent(), point.x, point.y);
            Gdx.app.log(TAG, target != null ? describe(target) : "nothing at (" + point.x + ", " + point.y + ")");
        }
    }
}
