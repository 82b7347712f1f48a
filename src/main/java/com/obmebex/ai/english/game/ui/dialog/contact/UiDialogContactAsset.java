/*
 * Asset holder for the contact dialog. It passes the game to DialogAsset and adds nothing; the
 * world reads its font and regions from it.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogContactAsset extends DialogAsset {

    public UiDialogContactAsset(DialogGame<?, ?> game) {
        super(game);
    }

}
