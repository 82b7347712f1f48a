/*
 * Assets of the counting drawbook page game: the shared game assets; the page art and voices come
 * from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.select.count;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookSelectCountAsset extends BaseAiEnglishGameAsset {

    public DrawbookSelectCountAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
