/*
 * Assets of the click-to-reveal drawbook popup game: the shared game assets; the page art and
 * voices come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.popup.click;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookPopupClickAsset extends BaseAiEnglishGameAsset {

    public DrawbookPopupClickAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
