/*
 * Shows the QR code of the table and, under it, the user's id named by the game's first argument.
 */
package com.obmebex.ai.english.ui.dialog.qrcode;

import com.obmebex.ai.english.ui.dialog.MessageDialogWorld;

public class UiDialogQrcodeWorld extends MessageDialogWorld<UiDialogQrcodeGame, UiDialogQrcodeAsset> {

    public static final String MESSAGE = "请用微信扫描二维码\n用户ID：%s";

    public UiDialogQrcodeWorld(UiDialogQrcodeAsset asset) {
        super(asset);
    }

    @Override
    protected String getMessage() {
        String[] arguments = game.getWords();
        return String.format(MESSAGE, arguments.length > 0 ? arguments[0] : "");
    }
}
