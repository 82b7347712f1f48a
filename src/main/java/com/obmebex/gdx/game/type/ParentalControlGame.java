/*
 * A dialog game that lets only a parent through (a question a young child cannot answer): an
 * action that needs a parent's access runs after the parent passed, or the failure action when
 * the dialog is cancelled.
 */
package com.obmebex.gdx.game.type;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

public abstract class ParentalControlGame<W extends DialogWorld, A extends DialogAsset> extends DialogGame<W, A> {

    public interface Callback {
        void onSuccess();

        void onCancel();
    }

    public abstract Callback getCallback();

    public abstract void setCallback(Callback callback);

    /**
     * Asks for a parent's access; success or failure runs when the dialog ends.
     */
    public abstract void requestAccess(Runnable success, Runnable failure);

    public abstract void runWithAccess(Runnable success);

}
