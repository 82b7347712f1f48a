/*
 * Shows the game's arguments one per line: the offer and its redeem code.
 */
package com.obmebex.ai.english.ui.dialog.cdkey;

import com.obmebex.ai.english.ui.dialog.MessageDialogWorld;

public class UiDialogCdkeyWorld extends MessageDialogWorld<UiDialogCdkeyGame, UiDialogCdkeyAsset> {

    public UiDialogCdkeyWorld(UiDialogCdkeyAsset asset) {
        super(asset);
    }

    @Override
    protected String getMessage() {
        return String.join("\n", game.getWords());
    }
}
