/*
 * The modules of the program by name (GameContext.registry). A game finds its module by its
 * package.
 */
package com.obmebex.gdx.jade;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameModuleRegistry {

    private static final Map<String, GameModule> modules = new LinkedHashMap<>();

    public void register(GameModule module) {
        synchronized (modules) {
            modules.put(module.getName(), module);
        }
    }

    public GameModule get(String name) {
        synchronized (modules) {
            return modules.get(name);
        }
    }

    public List<GameModule> getModules() {
        synchronized (modules) {
            return new ArrayList<>(modules.values());
        }
    }

    /**
     * The module whose game package holds the game's class, or null.
     */
    static GameModule findByGame(JadeGame<?, ?> game) {
        String name = game.getClass().getName();
        synchronized (modules) {
            for (GameModule module : modules.values()) {
                if (name.startsWith(module.getGamePackage() + ".")) {
                    return module;
                }
            }
        }
        return null;
    }

}
