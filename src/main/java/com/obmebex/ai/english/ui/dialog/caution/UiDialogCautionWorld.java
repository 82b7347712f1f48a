/*
 * Shows the caution text of the offer named by the game's first argument.
 */
package com.obmebex.ai.english.ui.dialog.caution;

import com.obmebex.ai.english.ui.dialog.MessageDialogWorld;
import com.obmebex.lib.gdx.core.text.TextLocalizer;

public class UiDialogCautionWorld extends MessageDialogWorld<UiDialogCautionGame, UiDialogCautionAsset> {

    public UiDialogCautionWorld(UiDialogCautionAsset asset) {
        super(asset);
    }

    @Override
    protected String getMessage() {
        String[] arguments = game.getWords();
        return TextLocalizer.getInstance().translate("caution." + (arguments.length > 0 ? arguments[0] : ""));
    }
}
