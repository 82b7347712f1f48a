/*
 * The input of the current game: its last touch, and the input handlers (TV managers) its world
 * registered.
 */
package core.app.base.service;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.core.input.TouchEvent;

public class InputService {

    public TouchEvent getLastTouch() {
        JadeWorld<?, ?> world = GameManager.getInstance().getWorld();
        return world == null ? null : world.getLastTouch();
    }

    public Handlers getHandlers() {
        return new Handlers();
    }

    /**
     * The handlers registered by the current world.
     */
    public static class Handlers {

        /**
         * The first handler of the given class, or null.
         */
        public <T> T find(Class<T> type) {
            JadeWorld<?, ?> world = GameManager.getInstance().getWorld();
            if (world == null) {
                return null;
            }
            for (Object manager : world.getManagers().values()) {
                if (type.isInstance(manager)) {
                    return type.cast(manager);
                }
            }
            return null;
        }
    }

}
