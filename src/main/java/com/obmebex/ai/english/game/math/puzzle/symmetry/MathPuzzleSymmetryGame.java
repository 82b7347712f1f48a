/*
 * The symmetry game: pieces complete a picture, then pictures are judged symmetric or not. One
 * shared instance; its type is math.puzzle.symmetry.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathPuzzleSymmetryGame extends BaseAiEnglishGameGame<MathPuzzleSymmetryWorld, MathPuzzleSymmetryAsset> {

    private static MathPuzzleSymmetryGame instance;

    public static MathPuzzleSymmetryGame getInstance() {
        if (instance == null) {
            instance = new MathPuzzleSymmetryGame();
        }
        return instance;
    }
}
