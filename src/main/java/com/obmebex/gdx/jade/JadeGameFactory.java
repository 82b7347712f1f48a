/*
 * Makes games: the game of a type in a module, or the game of a launch config with the config's
 * arguments and parameters applied.
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.log.AppRuntimeException;

import engine.framework.base.context.GameContext;

public class JadeGameFactory {

    /**
     * The game of a launch config, set up with its arguments and parameters.
     */
    public static JadeGame<?, ?> create(JadeLaunchConfig config) {
        GameModule module = GameContext.registry.get(config.module);
        if (module == null) {
            throw new AppRuntimeException("Unknown module " + config.module);
        }
        JadeGame<?, ?> game = findGame(module, config.type);
        if (game == null) {
            throw new AppRuntimeException("Unknown game " + config);
        }
        game.configure(config);
        return game;
    }

    /**
     * The game of a type in a module, or null.
     */
    public static JadeGame<?, ?> findGame(GameModule module, String type) {
        return module == null ? null : module.findGame(type);
    }

}
