/*
 * The dialog with the answers to frequent questions, opened from the contact dialog.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogFaqGame extends DialogGame<UiDialogFaqWorld, UiDialogFaqAsset> {

    public static final String TYPE = "ui.dialog.faq";

    private static UiDialogFaqGame instance;

    public static UiDialogFaqGame getInstance() {
        if (instance == null) {
            instance = new UiDialogFaqGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    @Override
    public String getAppName() {
        return "core";
    }

}
