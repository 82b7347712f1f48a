/*
 * The word jigsaw: the pieces of a word's picture are dragged into its groove on the blackboard,
 * and the whole picture becomes the word's figure. One shared instance; its type is
 * word.puzzle.jigsaw.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordPuzzleJigsawGame extends BaseAiEnglishGameGame<WordPuzzleJigsawWorld, WordPuzzleJigsawAsset> {

    private static WordPuzzleJigsawGame instance;

    public static WordPuzzleJigsawGame getInstance() {
        if (instance == null) {
            instance = new WordPuzzleJigsawGame();
        }
        return instance;
    }
}
