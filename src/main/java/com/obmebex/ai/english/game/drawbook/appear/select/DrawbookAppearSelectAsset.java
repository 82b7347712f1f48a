/*
 * Assets of the picture matching drawbook page game: the shared game assets; the page art and
 * voices come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.appear.select;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookAppearSelectAsset extends BaseAiEnglishGameAsset {

    public DrawbookAppearSelectAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
