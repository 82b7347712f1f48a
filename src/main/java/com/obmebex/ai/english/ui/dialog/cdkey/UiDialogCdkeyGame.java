/*
 * Dialog that hands the child's parent a redeem code: its arguments are the lines shown (the
 * offer, then the code). open shows it; when it is dismissed the close callback the caller set
 * runs.
 */
package com.obmebex.ai.english.ui.dialog.cdkey;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class UiDialogCdkeyGame extends AiEnglishDialogGame<UiDialogCdkeyWorld, UiDialogCdkeyAsset> {

    private static UiDialogCdkeyGame instance;

    private Runnable closeCallback;

    public static UiDialogCdkeyGame getInstance() {
        if (instance == null) {
            instance = new UiDialogCdkeyGame();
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

    @Override
    public void dismiss() {
        super.dismiss();
        if (closeCallback != null) {
            closeCallback.run();
        }
    }
}
