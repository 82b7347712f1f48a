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
     * Packages beside the game package where more of the module's screens lie; none by default.
     */
    public String[] getScreenPackages() {
        return new String[0];
    }

    /**
     * Class name of the game of a type: "ui.home" gives <package>.ui.home.UiHomeGame.
     */
    public String getGameClassName(String type) {
        return getGameClassName(getGamePackage(), type);
    }

    private String getGameClassName(String gamePackage, String type) {
        StringBuilder simple = new StringBuilder();
        for (String part : type.split("\\.")) {
            if (!part.isEmpty()) {
                simple.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return gamePackage + "." + type + "." + simple + "Game";
    }

    /**
     * The game of a type, or null when the module has none.
     */
    public JadeGame<?, ?> findGame(String type) {
        JadeGame<?, ?> game = games.get(type);
        if (game == null) {
            try {
                Class<?> gameClass = findGameClass(type);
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

    /**
     * The game class of a type in the game package, else in the screen packages.
     */
    private Class<?> findGameClass(String type) throws ClassNotFoundException {
        try {
            return Class.forName(getGameClassName(type));
        } catch (ClassNotFoundException e) {
            for (String screenPackage : getScreenPackages()) {
                try {
                    return Class.forName(getGameClassName(screenPackage, type));
                } catch (ClassNotFoundException ignored) {
                    // not in this package either
                }
            }
            throw e;
        }
    }

    @Override
    public String toString() {
        return getName();
    }

}
