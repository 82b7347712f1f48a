/*
 * The same-shape game: the child taps the odd cell, then drags the matching shape into its place.
 * One shared instance; its type is math.same.shape.
 */
package com.obmebex.ai.english.game.math.same.shape;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSameShapeGame extends BaseAiEnglishGameGame<MathSameShapeWorld, MathSameShapeAsset> {

    private static MathSameShapeGame instance;

    public static MathSameShapeGame getInstance() {
        if (instance == null) {
            instance = new MathSameShapeGame();
        }
        return instance;
    }
}
