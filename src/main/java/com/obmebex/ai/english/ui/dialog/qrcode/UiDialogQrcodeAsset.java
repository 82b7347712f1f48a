/*
 * Assets of the QR code dialog: its AssetInfo table.
 */
package com.obmebex.ai.english.ui.dialog.qrcode;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiDialogQrcodeAsset extends AiEnglishDialogAsset {

    public UiDialogQrcodeAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
