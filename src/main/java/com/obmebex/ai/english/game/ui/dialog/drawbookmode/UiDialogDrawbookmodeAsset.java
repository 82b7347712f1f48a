/*
 * Asset holder for the reading mode dialog; it only passes the owning game to the
 * AiEnglishDialogAsset constructor.
 */
package com.obmebex.ai.english.game.ui.dialog.drawbookmode;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class UiDialogDrawbookmodeAsset extends AiEnglishDialogAsset {

    public UiDialogDrawbookmodeAsset(AiEnglishDialogGame<?, ?> game) {
        super(game);
    }

}
