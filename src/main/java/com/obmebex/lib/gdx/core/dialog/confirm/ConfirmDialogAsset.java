/*
 * Assets of a two-button confirm dialog game.
 */
package com.obmebex.lib.gdx.core.dialog.confirm;

import com.obmebex.gdx.jade.JadeAsset;

public class ConfirmDialogAsset extends JadeAsset {

    public ConfirmDialogAsset(ConfirmDialogGame<?, ?> game) {
        super(game);
    }

}
