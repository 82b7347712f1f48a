/*
 * Base for games shown as dismissable dialogs: show and dismiss hand the game to GameManager, and
 * dismiss then notifies an optional listener.
 */
package com.obmebex.lib.gdx.core.dialog;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

public abstract class DialogGame<W extends DialogWorld, A extends DialogAsset>
        extends JadeGame<W, A> {

    /**
     * May stay null, in which case dismiss only hides the dialog.
     */
    private DismissListener dismissListener;

    private boolean dismissable = true;

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * Back always dismisses; the dismissable flag is only stored and read back, and nothing in
     * this class consults it.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    public void dismiss() {
        GameManager.getInstance().hide(this);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public void show() {
        GameManager.getInstance().show(this);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }

}
