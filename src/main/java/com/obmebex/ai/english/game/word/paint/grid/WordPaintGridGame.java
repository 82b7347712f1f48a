/*
 * Word game where the child paints the grid cells of a picture with the pencil of the named colour.
 * Launched with the words of the round. One shared instance; its asset type is word.paint.grid.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordPaintGridGame extends BaseAiEnglishGameGame<WordPaintGridWorld, WordPaintGridAsset> {

    public static final String TYPE = "word.paint.grid";

    private static WordPaintGridGame instance;

    public static WordPaintGridGame getInstance() {
        if (instance == null) {
            instance = new WordPaintGridGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
