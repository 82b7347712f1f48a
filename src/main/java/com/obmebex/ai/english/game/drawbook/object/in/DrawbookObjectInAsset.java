/*
 * Assets of the drag-into-the-box drawbook page game: the shared game assets; the page art and
 * voices come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.object.in;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookObjectInAsset extends BaseAiEnglishGameAsset {

    public DrawbookObjectInAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
