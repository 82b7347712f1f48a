/*
 * The learner's recording of a drawbook page, named by the page's sound key.
 */
package com.obmebex.ai.english.framework.recording;

import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.framework.voice.VoiceFiles;

public final class SoundFiles {

    private SoundFiles() {
    }

    /**
     * The recording, or null when the page has not been recorded.
     */
    public static FileHandle getFile(String name) {
        return VoiceFiles.find(name);
    }
}
