/*
 * Length in seconds of each song, by song name, from the song list.
 */
package com.obmebex.ai.english.voice;

import com.obmebex.ai.english.game.ui.song.base.SongInfo;
import com.obmebex.ai.english.voice.core.VoiceEngine;

public final class SongDurations {

    private SongDurations() {
    }

    /**
     * The song's length, or 0 when the song is not listed.
     */
    public static float get(String song) {
        SongInfo info = VoiceEngine.songs().get(song);
        return info != null ? info.getSongDuration() : 0;
    }
}
