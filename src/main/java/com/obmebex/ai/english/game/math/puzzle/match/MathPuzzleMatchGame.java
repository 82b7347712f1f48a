/*
 * The puzzle matching game: the tile matching the question is dragged into the groove. One shared
 * instance; its type is math.puzzle.match.
 */
package com.obmebex.ai.english.game.math.puzzle.match;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathPuzzleMatchGame extends BaseAiEnglishGameGame<MathPuzzleMatchWorld, MathPuzzleMatchAsset> {

    private static MathPuzzleMatchGame instance;

    public static MathPuzzleMatchGame getInstance() {
        if (instance == null) {
            instance = new MathPuzzleMatchGame();
        }
        return instance;
    }
}
