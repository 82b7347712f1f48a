/*
 * A dialog game that asks the user to confirm: it opens with arguments (the first one picks the
 * layout, the others carry the message) and a callback, and reports the user's choice to the
 * callback's onConfirm or onCancel.
 */
package com.obmebex.gdx.game.type;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

public abstract class ConfirmGame<W extends DialogWorld, A extends DialogAsset> extends DialogGame<W, A> {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the dialog with the given arguments; the callback hears the choice.
     */
    public void open(String[] args, Callback callback) {
        setArgs(args);
        setCallback(callback);
        show();
    }

    /**
     * Shows the dialog again with its current arguments.
     */
    public void showConfirm(Callback callback) {
        open(getWords(), callback);
    }

}
