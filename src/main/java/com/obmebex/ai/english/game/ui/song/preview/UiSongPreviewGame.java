/*
 * Game entry for the song-preview screen. It hands out one lazily created instance cached behind a
 * weak reference.
 */
package com.obmebex.ai.english.game.ui.song.preview;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

import java.lang.ref.WeakReference;

public class UiSongPreviewGame extends BaseAiEnglishGameGame<UiSongPreviewWorld, UiSongPreviewAsset> {

    private static WeakReference<UiSongPreviewGame> instance;

    public static UiSongPreviewGame getInstance () {
        // A new game is created and cached when none was cached or the earlier one was garbage
        // collected.
        UiSongPreviewGame game = instance == null ? null : instance.get();
        if (game == null) {
            game = new UiSongPreviewGame();
            instance = new WeakReference<>(game);
        }
        return game;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
