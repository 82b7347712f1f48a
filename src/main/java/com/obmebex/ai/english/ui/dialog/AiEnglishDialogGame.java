/*
 * Base of the learning app's own dialogs (preload, song and drawbook mode, mastery card, lesson
 * finish): a DialogGame of the app module, so its assets are looked up under the app's name. The
 * back key goes to the dialog's world, which cancels the dialog unless it handles back itself.
 */
package com.obmebex.ai.english.ui.dialog;

import com.obmebex.ai.english.AppConfig;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public abstract class AiEnglishDialogGame<W extends AiEnglishDialogWorld, A extends AiEnglishDialogAsset>
        extends DialogGame<W, A> {

    @Override
    public String getAppName() {
        return AppConfig.APP_NAME;
    }

    @Override
    public void onBackPressed() {
        if (getWorld() != null) {
            getWorld().onBackPressed();
        } else {
            dismiss();
        }
    }
}
