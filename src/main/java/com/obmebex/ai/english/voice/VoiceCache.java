/*
 * Intro voices already prepared for a game, by game id; a game found here does not play its
 * intro voice again.
 */
package com.obmebex.ai.english.voice;

import com.obmebex.gdx.media.MediaAction;

import java.util.HashMap;
import java.util.Map;

public final class VoiceCache {

    public static final Map<String, MediaAction> gameVoices = new HashMap<>();

    private VoiceCache() {
    }
}
