/*
 * Holds the support-more screen's assets; its only code passes the game on to the base UI asset
 * class.
 */
package com.obmebex.ai.english.game.ui.support.more;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiSupportMoreAsset extends BaseAiEnglishUiAsset {

    public UiSupportMoreAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
