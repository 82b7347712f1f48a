/*
 * Game object for the song-learning screen, shared through a weakly held singleton and reporting
 * AssetInfo.TYPE as its type. A "recording" parameter turns recording mode on.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.ai.english.BaseAiEnglishGame;

import java.lang.ref.WeakReference;

public class UiSongLearnGame extends BaseAiEnglishGame<UiSongLearnWorld, UiSongLearnAsset> {

    /**
     * Held weakly, so once the game is collected getInstance builds and stores a fresh one;
     * callers cannot rely on getting the same object across calls.
     */
    private static WeakReference<UiSongLearnGame> instance;

    /**
     * 收录模式<br>
     *
     * <code>"true"</code> or <code>"false"</code>
     */
    public static final String PARAMETER_RECORDING = "recording";

    public static UiSongLearnGame getInstance() {
        UiSongLearnGame game = null;
        if (instance != null) {
            game = instance.get();
        }

        if (game == null) {
            game = new UiSongLearnGame();
            instance = new WeakReference<UiSongLearnGame>(game);
        }

        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public boolean isRecording() {
        // Only the exact string "true" enables recording; a missing parameter, "false" or "TRUE"
        // all give false.
        return hasParam(PARAMETER_RECORDING) && getParam(PARAMETER_RECORDING).equals("true");
    }
}
