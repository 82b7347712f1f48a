/*
 * Asset holder for the worksheet screen; it adds nothing of its own and defers fully to its base
 * class.
 */
package com.obmebex.ai.english.game.ui.support.worksheet;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 练习册说明
 */
public class UiSupportWorksheetAsset extends BaseAiEnglishUiAsset {

    public UiSupportWorksheetAsset(JadeGame<?, ?> game) {
        super(game);
    }

}
