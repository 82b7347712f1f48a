/*
 * Game wrapper for the reading mode dialog, reached through getInstance and tied to this package's
 * asset type and module name.
 */
package com.obmebex.ai.english.game.ui.dialog.drawbookmode;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

import java.lang.ref.WeakReference;

public class UiDialogDrawbookmodeGame extends AiEnglishDialogGame<UiDialogDrawbookmodeWorld, UiDialogDrawbookmodeAsset> {

    /**
     * A weak reference, so once no other code holds the dialog the collector may clear it, and the
     * next getInstance call then builds a fresh one.
     */
    private static WeakReference<UiDialogDrawbookmodeGame> instanceRef;

    public static UiDialogDrawbookmodeGame getInstance() {
        // The reference is null before the first call; get() is null after the instance has been
        // collected.
        UiDialogDrawbookmodeGame instance = (instanceRef == null) ? null : instanceRef.get();

        if (instance == null) {
            instance = new UiDialogDrawbookmodeGame();
            instanceRef = new WeakReference<>(instance);
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }
}
