/*
 * Assets of the multi-find drawbook page game: the shared game assets; the page art and voices come
 * from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.click.multifind;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookClickMultifindAsset extends BaseAiEnglishGameAsset {

    public DrawbookClickMultifindAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
