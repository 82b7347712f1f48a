/*
 * Assets of the cdkey dialog: its AssetInfo table.
 */
package com.obmebex.ai.english.ui.dialog.cdkey;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiDialogCdkeyAsset extends AiEnglishDialogAsset {

    public UiDialogCdkeyAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
