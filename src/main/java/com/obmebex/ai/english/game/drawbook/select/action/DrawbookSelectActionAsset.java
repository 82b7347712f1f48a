/*
 * Assets of the single-object drag drawbook page game: the shared game assets; the page art and
 * voices come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.select.action;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookSelectActionAsset extends BaseAiEnglishGameAsset {

    public DrawbookSelectActionAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
