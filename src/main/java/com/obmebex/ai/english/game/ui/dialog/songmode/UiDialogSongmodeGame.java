package com.obmebex.ai.english.game.ui.dialog.songmode;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

import java.lang.ref.WeakReference;

public class UiDialogSongmodeGame extends AiEnglishDialogGame<UiDialogSongmodeWorld, UiDialogSongmodeAsset> {

    private static WeakReference<UiDialogSongmodeGame> instanceRef;

    public static UiDialogSongmodeGame getInstance() {
        UiDialogSongmodeGame instance = instanceRef == null ? null : instanceRef.get();
        if (instance == null) {
            instance = new UiDialogSongmodeGame();
            instanceRef = new WeakReference<UiDialogSongmodeGame>(instance);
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
