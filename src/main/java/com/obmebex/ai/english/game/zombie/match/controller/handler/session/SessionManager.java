/*
 * Keeps the player's session records as one lazily created, shared SessionData object. It is read
 * from the preferences as JSON under DATA_KEY and written back only when save() is called.
 * Progress is the share of records over the configured session count.
 */
package com.obmebex.ai.english.game.zombie.match.controller.handler.session;

import com.badlogic.gdx.utils.Json;
import com.obmebex.ai.english.game.common.zombie.core.model.session.SessionConfig;
import com.obmebex.lib.gdx.core.progress.ProgressProvider;

import engine.framework.base.context.GameContext;

public class SessionManager implements ProgressProvider {

    private static SessionManager instance;
    public static final String DATA_KEY = "session.data.v1.0";

    private SessionData data;

    public SessionManager() {

        // Loads the data eagerly, so the first getInstance() call reads the preferences.
        data = getData();
    }

    public static SessionManager getInstance() {

        if (instance == null) {

            instance = new SessionManager();
        }

        return instance;
    }

    @Override
    public float getProgress() {
        // For example, 3 records with a session count of 10 gives 0.3.
        return (float)getData().getRecords().size() / SessionConfig.getSessionCount();
    }

    public SessionData getData() {

        if (data == null) {

            // A missing or empty string, or JSON that fails to parse, leaves data null, and the
            // step below replaces it with an empty SessionData.
            String sessionJson = GameContext.storage.get(DATA_KEY, String.class);
            if (sessionJson != null && !sessionJson.equals("")) {
                try {
                    data = new Json().fromJson(SessionData.class, sessionJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (data == null) {
            data = new SessionData();
        }

        return data;
    }

    public void save() {

        // Serializes the in-memory object that getData() hands out, so changes made through it
        // persist only after this call.
        Json json = new Json();

        String jsonString = json.toJson(data);

        GameContext.storage.put(DATA_KEY, jsonString);
    }

}
