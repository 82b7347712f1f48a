/*
 * Assets of the listcdkey dialog: its AssetInfo table.
 */
package com.obmebex.ai.english.ui.dialog.listcdkey;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiDialogListcdkeyAsset extends AiEnglishDialogAsset {

    public UiDialogListcdkeyAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
