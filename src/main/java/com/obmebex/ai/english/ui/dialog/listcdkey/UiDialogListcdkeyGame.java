/*
 * Dialog listing the redeem codes of the logged-in user, one per line.
 */
package com.obmebex.ai.english.ui.dialog.listcdkey;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class UiDialogListcdkeyGame extends AiEnglishDialogGame<UiDialogListcdkeyWorld, UiDialogListcdkeyAsset> {

    private static UiDialogListcdkeyGame instance;

    public static UiDialogListcdkeyGame getInstance() {
        if (instance == null) {
            instance = new UiDialogListcdkeyGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
