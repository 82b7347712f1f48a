/*
 * The running program as game code reaches it without a world at hand: the current game's world,
 * which keeps the managers (TV input...) registered for it.
 */
package engine.foundation.base.runtime;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

public class GameRuntime {

    public static final GameRuntime instance = new GameRuntime();

    /**
     * The world of the game the user works with, or null before one runs.
     */
    public JadeWorld<?, ?> getCurrentWorld() {
        JadeGame<?, ?> game = GameManager.getInstance().getCurrentGame();
        return game == null ? null : game.getWorld();
    }

    /**
     * Where managers are registered by key: the current world.
     */
    public JadeWorld<?, ?> getManagerRegistry() {
        return getCurrentWorld();
    }

    /** The runtime (instance), under the name the scenes use. */
    public static final GameRuntime game = instance;
}
