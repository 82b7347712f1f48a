/*
 * The learner's own recordings of words, sentences and drawbook pages, kept as
 * user/voice/<name>.wav in the local storage.
 */
package com.obmebex.ai.english.framework.voice;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class VoiceFiles {

    public static final String DIRECTORY = "user/voice";

    private VoiceFiles() {
    }

    /**
     * The recording of that name, or null when there is none (an empty file counts as none).
     */
    public static FileHandle find(String name) {
        FileHandle file = Gdx.files.local(DIRECTORY + "/" + name + ".wav");
        return file.exists() && file.length() > 0 ? file : null;
    }
}
