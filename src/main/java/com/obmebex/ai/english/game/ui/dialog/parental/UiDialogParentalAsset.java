/*
 * Holds the parental dialog's resources, adding nothing beyond passing the owning game to
 * DialogAsset.
 */
package com.obmebex.ai.english.game.ui.dialog.parental;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

/**
 * UiDialogParental资源列表
 */
public class UiDialogParentalAsset extends DialogAsset {

    public UiDialogParentalAsset(JadeGame<?, ?> game) {
        super(game);

    }

}
