/*
 * A lesson step on the game stack (see GameAction for the actions): which action, and the game it
 * opens or closes, with its arguments, parameters and random seed.
 */
package com.obmebex.gdx.action.data;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import engine.framework.base.action.BaseAction;
import engine.framework.base.action.game.GameAction;

import java.util.HashMap;
import java.util.Map;

public class GameActionInfo extends ActionInfo {

    public String action;

    // Module the game belongs to; null means the default module.
    public String moduleName;

    public String gameType;

    public String[] gameArguments;

    public HashMap<String, String> gameParameters;

    public long seed;

    // Name the opened game is known by (for remove_embedded / remove_popup).
    public String name;

    // Embedded slot the game is attached to.
    public String embeddedId;

    // Container of the host game that shows an embedded game.
    public String container;

    // Game the action works in; null means the main game.
    private transient JadeGame game;

    GameActionInfo() {
        super(ActionTypes.GAME);
    }

    public GameActionInfo(String action) {
        this(action, null, null, null, 0);
    }

    public GameActionInfo(String action, String gameType) {
        this(action, gameType, null, null, 0);
    }

    public GameActionInfo(String action, String gameType, String[] gameArguments) {
        this(action, gameType, gameArguments, null, 0);
    }

    public GameActionInfo(String action, String gameType, String[] gameArguments, Map<String, String> gameParameters) {
        this(action, gameType, gameArguments, gameParameters, 0);
    }

    public GameActionInfo(String action, String gameType, String[] gameArguments, Map<String, String> gameParameters,
                          long seed) {
        super(ActionTypes.GAME);
        this.action = action;
        this.gameType = gameType;
        this.gameArguments = gameArguments;
        // An action given no parameters has none: an empty map
        this.gameParameters = gameParameters == null ? new HashMap<>() : gameParameters instanceof HashMap
                ? (HashMap<String, String>) gameParameters : new HashMap<>(gameParameters);
        this.seed = seed;
    }

    public GameActionInfo withName(String name) {
        this.name = name;
        return this;
    }

    public GameActionInfo attachTo(String embeddedId) {
        this.embeddedId = embeddedId;
        return this;
    }

    public GameActionInfo setContainer(String container) {
        this.container = container;
        return this;
    }

    public GameActionInfo setGame(JadeGame game) {
        this.game = game;
        return this;
    }

    public String getType() {
        return gameType;
    }

    public String[] getArguments() {
        return gameArguments;
    }

    public JadeLaunchConfig getConfig() {
        return GameAction.createConfig(moduleName, gameType, gameArguments, gameParameters, seed);
    }

    @Override
    public BaseAction createAction(GameManager runtime) {
        String gameName = name != null ? name : embeddedId;
        String target = container != null ? container : embeddedId;
        return new GameAction(this, runtime, action, moduleName, gameType, gameArguments, gameParameters, seed, gameName,
                target, game);
    }
}
