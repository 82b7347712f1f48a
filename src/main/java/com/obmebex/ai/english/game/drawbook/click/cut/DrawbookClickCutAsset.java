/*
 * Assets of the tap-to-cut drawbook page game: the shared game assets; the page art and voices come
 * from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.click.cut;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookClickCutAsset extends BaseAiEnglishGameAsset {

    public DrawbookClickCutAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
