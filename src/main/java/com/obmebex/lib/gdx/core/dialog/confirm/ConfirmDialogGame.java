/*
 * Base for dialog games with two outcomes: confirm and dismiss both hide the game through
 * GameManager, then call onConfirm or onDismiss on one optional listener.
 */
package com.obmebex.lib.gdx.core.dialog.confirm;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

public abstract class ConfirmDialogGame<W extends ConfirmDialogWorld, A extends ConfirmDialogAsset>
        extends JadeGame<W, A> {

    /**
     * Null is allowed; then either outcome only hides the dialog.
     */
    private ConfirmListener confirmListener;

    private boolean dismissable = true;

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * Back counts as dismissal, so the listener receives onDismiss, not onConfirm; the dismissable
     * flag is not consulted here.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    public void confirm() {
        // Hiding comes before the callback, in both confirm and dismiss.
        GameManager.getInstance().hide(this);
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    public void dismiss() {
        GameManager.getInstance().hide(this);
        if (confirmListener != null) {
            confirmListener.onDismiss();
        }
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public void show() {
        GameManager.getInstance().show(this);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onDismiss();
    }

}
