/*
 * The second word jigsaw: the pieces of a word's picture are dragged onto the blackboard. One
 * shared instance; its type is word.puzzle.jigsaw1.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw1;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordPuzzleJigsaw1Game extends BaseAiEnglishGameGame<WordPuzzleJigsaw1World, WordPuzzleJigsaw1Asset> {

    private static WordPuzzleJigsaw1Game instance;

    public static WordPuzzleJigsaw1Game getInstance() {
        if (instance == null) {
            instance = new WordPuzzleJigsaw1Game();
        }
        return instance;
    }
}
