/*
 * Assets of the tap-the-spot drawbook page game: the shared game assets; the page art and voices
 * come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.click.book;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookClickBookAsset extends BaseAiEnglishGameAsset {

    public DrawbookClickBookAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
