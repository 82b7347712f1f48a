/*
 * A module (app) of games registered in GameContext.registry under its name: it owns a game
 * package, and finds the game of a type there. Type "ui.home" is the class <package>.ui.home.
 * UiHomeGame, reached through its static getInstance().
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.log.AppRuntimeException;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class GameModule {

    private final Map<String, JadeGame<?, ?>> games = new HashMap<>();

    /**
     * Name of the module, also its folder under the asset root.
     */
    public abstract String getName();

    /**
     * Package that holds the module's game folders.
     */
    public abstract String getGamePackage();

    /**
     * Class name of the game of a type: "ui.home" gives <package>.ui.home.UiHomeGame.
     */
    public String getGameClassName(String type) {
        StringBuilder simple = new StringBuilder();
        for (String part : type.split("\\.")) {
            if (!part.isEmpty()) {
                simple.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return getGamePackage() + "." + type + "." + simple + "Game";
    }

    /**
     * The game of a type, or null when the module has none.
     */
    public JadeGame<?, ?> findGame(String type) {
        JadeGame<?, ?> game = games.get(type);
        if (game == null) {
            try {
                Class<?> gameClass = Class.forName(getGameClassName(type));
                Method getInstance = gameClass.getMethod("getInstance");
                game = (JadeGame<?, ?>) getInstance.invoke(null);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new AppRuntimeException(e.getCause() != null ? e.getCause() : e);
            }
            game.setModule(this);
            games.put(type, game);
        }
        return game;
    }

    @Override
    public String toString() {
        return getName();
    }

}
