/*
 * The teacher's narrations around the lesson songs: a song has one when its voice file
 * aienglish/voice/scene/narrative/song/<song>.mp3 is there, and the lesson then lets the teacher
 * introduce and close the song.
 */
package com.obmebex.ai.english.scene.base.song;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.BaseAiEnglishAsset;

public class SongNarratives {

    public static final String NARRATIVE_PATH = "aienglish/voice/scene/narrative/song";

    private SongNarratives() {
    }

    public static boolean has(String song) {
        return song != null && Gdx.files.getFileHandle(NARRATIVE_PATH + "/" + song + ".mp3",
                BaseAiEnglishAsset.getAssetFileType()).exists();
    }
}
