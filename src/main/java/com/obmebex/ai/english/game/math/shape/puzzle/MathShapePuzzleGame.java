/*
 * The shape puzzle game: the right card is picked, then pieces are dragged onto the picture. One
 * shared instance; its type is math.shape.puzzle.
 */
package com.obmebex.ai.english.game.math.shape.puzzle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathShapePuzzleGame extends BaseAiEnglishGameGame<MathShapePuzzleWorld, MathShapePuzzleAsset> {

    private static MathShapePuzzleGame instance;

    public static MathShapePuzzleGame getInstance() {
        if (instance == null) {
            instance = new MathShapePuzzleGame();
        }
        return instance;
    }
}
