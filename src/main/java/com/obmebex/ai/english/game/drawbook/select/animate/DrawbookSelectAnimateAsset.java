/*
 * Assets of the picture choice drawbook page game: the shared game assets; the page art and voices
 * come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookSelectAnimateAsset extends BaseAiEnglishGameAsset {

    public DrawbookSelectAnimateAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
