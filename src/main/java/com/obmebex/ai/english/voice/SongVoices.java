/*
 * Length of the sung voice of a song, by song id; the song table gives it.
 */
package com.obmebex.ai.english.voice;

public final class SongVoices {

    private SongVoices() {
    }

    public static float of(String songId) {
        return SongDurations.get(songId);
    }
}
