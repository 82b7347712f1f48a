/*
 * Assets of the find-the-object drawbook page game: the shared game assets; the page art and voices
 * come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.click.find;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookClickFindAsset extends BaseAiEnglishGameAsset {

    public DrawbookClickFindAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
