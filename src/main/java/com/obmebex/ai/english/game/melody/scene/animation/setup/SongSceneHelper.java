/*
 * The scene set-up of each song, read from aienglish/song/<song>/scene.json: the names of the
 * scene's animations that idle while the song plays and the optional SceneAction played when it
 * starts. A song without the file idles nothing and has no action. Files are read once.
 */
package com.obmebex.ai.english.game.melody.scene.animation.setup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Map;

public class SongSceneHelper {

    public static final String SONG_PATH = "aienglish/song/";

    private static final Map<String, SceneSetup> setups = new HashMap<String, SceneSetup>();

    public static String[] getIdleAnimationIds(String songId) {
        return getSetup(songId).idle;
    }

    public static SceneAction getSceneAction(String songId) {
        return getSetup(songId).action;
    }

    private static synchronized SceneSetup getSetup(String songId) {
        SceneSetup setup = setups.get(songId);
        if (setup == null) {
            FileHandle file = Gdx.files.internal(SONG_PATH + songId + "/scene.json");
            if (file.exists()) {
                Json json = new Json();
                json.setIgnoreUnknownFields(true);
                setup = json.fromJson(SceneSetup.class, file);
            } else {
                setup = new SceneSetup();
            }
            setups.put(songId, setup);
        }
        return setup;
    }

    public static class SceneSetup {
        public String[] idle = new String[0];
        public SceneAction action;
    }
}
