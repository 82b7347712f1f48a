/*
 * One-button dialog of the payment screens: its first argument names the layout ("bundle" after
 * a bundle purchase, "homework" for the homework offer). open shows it; finish, from the confirm
 * button or leaving, dismisses it and then runs the close callback the caller set.
 */
package com.obmebex.ai.english.game.ui.payment.dialog;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiPaymentDialogGame extends DialogGame<UiPaymentDialogWorld, UiPaymentDialogAsset> {

    public static final String LAYOUT_BUNDLE = "bundle";
    public static final String LAYOUT_HOMEWORK = "homework";

    private static UiPaymentDialogGame instance;

    private Runnable closeCallback;

    public static UiPaymentDialogGame getInstance() {
        if (instance == null) {
            instance = new UiPaymentDialogGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public void setCloseCallback(Runnable closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void open() {
        show();
    }

    public void finish() {
        dismiss();
        if (closeCallback != null) {
            closeCallback.run();
        }
    }
}
