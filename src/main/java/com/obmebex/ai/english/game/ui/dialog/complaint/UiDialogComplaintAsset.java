/*
 * Asset holder for the complaint dialog; it passes the game straight to DialogAsset and adds
 * nothing of its own.
 */
package com.obmebex.ai.english.game.ui.dialog.complaint;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogComplaintAsset extends DialogAsset {

    public UiDialogComplaintAsset(DialogGame<?, ?> game) {
        super(game);
    }
}
