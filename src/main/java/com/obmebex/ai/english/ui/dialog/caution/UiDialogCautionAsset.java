/*
 * Assets of the caution dialog: its AssetInfo table.
 */
package com.obmebex.ai.english.ui.dialog.caution;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiDialogCautionAsset extends AiEnglishDialogAsset {

    public UiDialogCautionAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
