/*
 * The shape sorting game: items are dropped into the box with their number of sides. One shared
 * instance; its type is math.shape.classify.
 */
package com.obmebex.ai.english.game.math.shape.classify;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathShapeClassifyGame extends BaseAiEnglishGameGame<MathShapeClassifyWorld, MathShapeClassifyAsset> {

    private static MathShapeClassifyGame instance;

    public static MathShapeClassifyGame getInstance() {
        if (instance == null) {
            instance = new MathShapeClassifyGame();
        }
        return instance;
    }
}
