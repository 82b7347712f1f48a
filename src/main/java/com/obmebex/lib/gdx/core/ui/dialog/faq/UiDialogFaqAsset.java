/*
 * Assets of the FAQ dialog: its font.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogFaqAsset extends DialogAsset {

    public UiDialogFaqAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
