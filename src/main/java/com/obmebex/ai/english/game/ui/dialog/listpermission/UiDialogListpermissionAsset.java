/*
 * Asset holder for the permission dialog, passing the game to DialogAsset.
 */
package com.obmebex.ai.english.game.ui.dialog.listpermission;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogListpermissionAsset extends DialogAsset {

    public UiDialogListpermissionAsset(DialogGame<?, ?> game) {
        super(game);
    }

}
