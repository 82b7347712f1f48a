/*
 * Assets of the drag drawbook page game: the shared game assets of BaseAiEnglishGameAsset; the
 * page art comes from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.book.drag;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookBookDragAsset extends BaseAiEnglishGameAsset {

    public DrawbookBookDragAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
