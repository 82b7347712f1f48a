/*
 * Game entry that pairs RhythmPlaySongWorld with RhythmPlaySongAsset. getInstance holds the
 * instance only through a weak reference, so once nothing else holds it, the next call builds a
 * new one.
 */
package com.obmebex.ai.english.game.rhythm.play.song;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

import java.lang.ref.WeakReference;

public class RhythmPlaySongGame extends BaseAiEnglishGameGame<RhythmPlaySongWorld, RhythmPlaySongAsset> {

    public static final String PARAMETER_RECORDING = "recording";

    private static WeakReference<RhythmPlaySongGame> instanceRef;

    public static RhythmPlaySongGame getInstance() {
        RhythmPlaySongGame instance = null;
        if (instanceRef != null) {
            instance = instanceRef.get();
        }

        if (instance == null) {
            instance = new RhythmPlaySongGame();
            instanceRef = new WeakReference<>(instance);
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public boolean isRecording() {
        // Only the exact value "true" turns recording on; a missing parameter counts as false.
        return hasParameter(PARAMETER_RECORDING) && getParameter(PARAMETER_RECORDING).equals("true");

    }
}
