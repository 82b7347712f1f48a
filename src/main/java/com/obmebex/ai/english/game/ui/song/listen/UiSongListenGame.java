/*
 * Game entry for the song-listen screen. It hands out one lazily created instance cached behind a
 * weak reference and reads from its parameters whether recording was requested.
 */
package com.obmebex.ai.english.game.ui.song.listen;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

import java.lang.ref.WeakReference;

public class UiSongListenGame extends BaseAiEnglishGameGame<UiSongListenWorld, UiSongListenAsset> {

    private static WeakReference<UiSongListenGame> instance;

    public static UiSongListenGame getInstance () {
        // Reuses the cached game while it is still alive; if none was cached or it was garbage
        // collected, a new one is created and cached.
        UiSongListenGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new UiSongListenGame();
            instance = new WeakReference<>(game);
        }
        return game;
    }

    public static final String PARAMETER_RECORDING = "recording";

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public boolean isRecording () {
        // True only when the "recording" parameter exists and equals "true" exactly; a missing
        // parameter or any other text, such as "TRUE", gives false.
        return hasParam(PARAMETER_RECORDING) && getParam(PARAMETER_RECORDING).equals("true");
    }
}
