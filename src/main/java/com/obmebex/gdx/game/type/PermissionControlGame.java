/*
 * A dialog game that tells the child's parent which device permissions the app asks for. It is
 * opened with the permission codes and a callback, and tells the callback when the notice is
 * confirmed.
 */
package com.obmebex.gdx.game.type;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

public abstract class PermissionControlGame<W extends DialogWorld, A extends DialogAsset> extends DialogGame<W, A> {

    public interface Callback {
        /** The notice was confirmed: the permissions may be requested now. */
        void onConfirm();
    }

    /**
     * Shows the notice for the permission codes (see PermissionHelper); the callback hears the
     * confirmation.
     */
    public abstract void requestPermissions(int[] requestCode, Callback callback);
}
