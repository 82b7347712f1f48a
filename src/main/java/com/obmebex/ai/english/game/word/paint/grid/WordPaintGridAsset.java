/*
 * Assets of the paint-grid word game: the shared game assets; the grid, papers and pencils are
 * listed by its asset table.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class WordPaintGridAsset extends BaseAiEnglishGameAsset {

    public WordPaintGridAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /** The text of a file of the game, or "" when it is missing (see getText). */
    public String readText(String path) {
        String text = getText(path);
        return text == null ? "" : text;
    }
}
