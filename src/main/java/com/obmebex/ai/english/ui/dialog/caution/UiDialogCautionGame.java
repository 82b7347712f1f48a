/*
 * Dialog with a word of caution about an offer: its first argument names the offer, and the
 * caution shown is the localized text "caution.<offer>".
 */
package com.obmebex.ai.english.ui.dialog.caution;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class UiDialogCautionGame extends AiEnglishDialogGame<UiDialogCautionWorld, UiDialogCautionAsset> {

    private static UiDialogCautionGame instance;

    public static UiDialogCautionGame getInstance() {
        if (instance == null) {
            instance = new UiDialogCautionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
