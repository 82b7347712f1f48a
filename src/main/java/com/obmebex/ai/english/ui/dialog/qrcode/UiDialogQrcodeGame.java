/*
 * Dialog shown when WeChat is not on the device: a QR code to scan with WeChat on another phone,
 * and the user's id, the game's first argument.
 */
package com.obmebex.ai.english.ui.dialog.qrcode;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class UiDialogQrcodeGame extends AiEnglishDialogGame<UiDialogQrcodeWorld, UiDialogQrcodeAsset> {

    private static UiDialogQrcodeGame instance;

    public static UiDialogQrcodeGame getInstance() {
        if (instance == null) {
            instance = new UiDialogQrcodeGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
