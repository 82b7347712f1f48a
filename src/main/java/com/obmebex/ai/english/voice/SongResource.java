/*
 * Names of the lessons that are songs: the songs of the song list.
 */
package com.obmebex.ai.english.voice;

import com.obmebex.ai.english.voice.core.VoiceEngine;

public final class SongResource {

    public static final String[] songNames = VoiceEngine.songs().keySet().toArray(new String[0]);

    private SongResource() {
    }
}
