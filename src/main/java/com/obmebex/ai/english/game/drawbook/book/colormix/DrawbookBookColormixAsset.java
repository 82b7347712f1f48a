/*
 * Assets of the paint mixing drawbook page game: the shared game assets; the page art and voices
 * come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.book.colormix;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookBookColormixAsset extends BaseAiEnglishGameAsset {

    public DrawbookBookColormixAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
