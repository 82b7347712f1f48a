/*
 * Word game where the child moves the cards of a sliding puzzle to complete the picture of a word.
 * Launched with the words of the round. One shared instance; its asset type is word.move.puzzle.
 */
package com.obmebex.ai.english.game.word.move.puzzle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordMovePuzzleGame extends BaseAiEnglishGameGame<WordMovePuzzleWorld, WordMovePuzzleAsset> {

    public static final String TYPE = "word.move.puzzle";

    private static WordMovePuzzleGame instance;

    public static WordMovePuzzleGame getInstance() {
        if (instance == null) {
            instance = new WordMovePuzzleGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
