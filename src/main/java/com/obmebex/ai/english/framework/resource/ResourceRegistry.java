/*
 * Finds the shipped resources of drawbook scenes: a scene exists when its narration clip
 * "<scene name>.mp3" is in the drawbook folder.
 */
package com.obmebex.ai.english.framework.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class ResourceRegistry {

    public static final String DRAWBOOK_DIRECTORY = "aienglish/object/speak/drawbook";

    private ResourceRegistry() {
    }

    /**
     * The scene's narration file, or null when the scene is not shipped.
     */
    public static FileHandle find(String sceneName) {
        FileHandle file = Gdx.files.internal(DRAWBOOK_DIRECTORY + "/" + sceneName + ".mp3");
        return file.exists() ? file : null;
    }
}
