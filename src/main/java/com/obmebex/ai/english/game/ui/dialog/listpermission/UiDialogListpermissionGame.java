/*
 * Game wrapper for the permission dialog: requestPermissions stores the codes and callback, then
 * shows the dialog, whose world reads them through the getters when it builds its icons and
 * confirm action. The static field keeps the single instance strongly, so it is never collected,
 * and each new request overwrites the stored codes and callback.
 */
package com.obmebex.ai.english.game.ui.dialog.listpermission;

import com.obmebex.gdx.game.type.PermissionControlGame;

public class UiDialogListpermissionGame extends PermissionControlGame<UiDialogListpermissionWorld, UiDialogListpermissionAsset> {

    private int[] permissionCodes;

    private Callback callback;

    private static UiDialogListpermissionGame instance;

    public static UiDialogListpermissionGame getInstance() {
        if (instance == null) {
            instance = new UiDialogListpermissionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void requestPermissions(int[] requestCode, Callback callback) {
        this.permissionCodes = requestCode;
        this.callback = callback;

        // The codes and callback are stored before show(), so the world can read them when it
        // initializes.
        show();
    }

    public Callback getCallback() {
        return callback;
    }

    public int[] getPermissionCodes() {
        return this.permissionCodes;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }
}
