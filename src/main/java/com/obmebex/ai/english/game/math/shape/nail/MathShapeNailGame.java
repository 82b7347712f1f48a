/*
 * The shape fence game: a tool is dragged onto the fence slot of each named shape. One shared
 * instance; its type is math.shape.nail.
 */
package com.obmebex.ai.english.game.math.shape.nail;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathShapeNailGame extends BaseAiEnglishGameGame<MathShapeNailWorld, MathShapeNailAsset> {

    private static MathShapeNailGame instance;

    public static MathShapeNailGame getInstance() {
        if (instance == null) {
            instance = new MathShapeNailGame();
        }
        return instance;
    }
}
