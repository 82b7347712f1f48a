/*
 * Writes the user's redeem codes, as the code service holds them, one per line.
 */
package com.obmebex.ai.english.ui.dialog.listcdkey;

import com.obmebex.ai.english.ui.dialog.MessageDialogWorld;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import engine.framework.base.context.GameContext;

public class UiDialogListcdkeyWorld extends MessageDialogWorld<UiDialogListcdkeyGame, UiDialogListcdkeyAsset> {

    public UiDialogListcdkeyWorld(UiDialogListcdkeyAsset asset) {
        super(asset);
    }

    @Override
    protected String getMessage() {
        StringBuilder text = new StringBuilder();
        for (CdkeyInfo info : GameContext.cdkeyManager.getCdkeys()) {
            // A newline goes only between codes. Two codes a and b give "a\nb", and with no codes
            // the text is empty.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(info.cdkey);
        }
        return text.toString();
    }
}
