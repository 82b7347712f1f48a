/*
 * Dialog game for the permission prompt, created on first getInstance and held by a strong static
 * reference, so the same object is reused afterwards.
 */
package com.obmebex.ai.english.game.ui.dialog.permission;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogPermissionGame extends DialogGame<UiDialogPermissionWorld, UiDialogPermissionAsset> {

    private static UiDialogPermissionGame instance;

    public static UiDialogPermissionGame getInstance() {
        if (instance == null) {
            instance = new UiDialogPermissionGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    /**
     * Reports the dialog as not dismissable; the world's confirm button is what calls dismiss.
     */
    @Override
    public boolean isDismissable() {
        return false;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }
}
