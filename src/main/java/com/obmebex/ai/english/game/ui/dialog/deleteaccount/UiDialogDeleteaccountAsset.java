/*
 * Asset holder for the delete-account dialog. It passes the game to DialogAsset and adds nothing;
 * the world reads its click sound from it.
 */
package com.obmebex.ai.english.game.ui.dialog.deleteaccount;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogDeleteaccountAsset extends DialogAsset {

    public UiDialogDeleteaccountAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
