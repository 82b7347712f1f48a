/*
 * Keeps the records of the speech zombie rounds in the preferences as JSON: read once, cleared
 * when a round ends.
 */
package com.obmebex.ai.english.game.zombie.controller.handler.session;

import com.badlogic.gdx.utils.Json;

import engine.framework.base.context.GameContext;

public class SessionDataController {

    public static final String DATA_KEY = "zombie.session.data";

    private static SessionDataController instance;

    private SessionData data;

    public static synchronized SessionDataController getInstance() {
        if (instance == null) {
            instance = new SessionDataController();
        }
        return instance;
    }

    public SessionData getSessionData() {
        if (data == null) {
            String json = GameContext.storage.get(DATA_KEY, String.class);
            if (json != null && !json.isEmpty()) {
                data = new Json().fromJson(SessionData.class, json);
            }
        }
        if (data == null) {
            data = new SessionData();
        }
        return data;
    }

    /** The records start again: the kept data is emptied and saved so. */
    public void clear() {
        data = new SessionData();
        GameContext.storage.put(DATA_KEY, new Json().toJson(data));
    }
}
