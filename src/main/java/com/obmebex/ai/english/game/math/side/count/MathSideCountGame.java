/*
 * The side counting game: the child counts the sides of a shape. One shared instance; its type is
 * math.side.count.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSideCountGame extends BaseAiEnglishGameGame<MathSideCountWorld, MathSideCountAsset> {

    private static MathSideCountGame instance;

    public static MathSideCountGame getInstance() {
        if (instance == null) {
            instance = new MathSideCountGame();
        }
        return instance;
    }
}
