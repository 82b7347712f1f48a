/*
 * Song-finish dialog game, created lazily on the first getInstance call and then reused on every
 * launch; its type string ties it to the matching asset info.
 */
package com.obmebex.ai.english.game.ui.dialog.songfinish;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogSongfinishGame extends DialogGame<UiDialogSongfinishWorld, UiDialogSongfinishAsset> {

    /**
     * Strong static reference that nothing shown ever clears, so the first instance and its world
     * are the ones reused every time.
     */
    private static UiDialogSongfinishGame instance = null;

    public static UiDialogSongfinishGame getInstance() {
        if (instance == null) {
            instance = new UiDialogSongfinishGame();
        }
        return instance;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
