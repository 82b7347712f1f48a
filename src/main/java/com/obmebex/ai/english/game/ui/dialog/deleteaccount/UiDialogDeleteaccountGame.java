/*
 * Lazily created singleton that links the delete-account world and asset, and reports this
 * dialog's asset type and project name. Unlike the contact dialog, it has no mode constants.
 */
package com.obmebex.ai.english.game.ui.dialog.deleteaccount;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogDeleteaccountGame extends DialogGame<UiDialogDeleteaccountWorld, UiDialogDeleteaccountAsset> {
    private static UiDialogDeleteaccountGame instance;

    public static UiDialogDeleteaccountGame getInstance() {
        if (instance == null) {
            instance = new UiDialogDeleteaccountGame();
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
