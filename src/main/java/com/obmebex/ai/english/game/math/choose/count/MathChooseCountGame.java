/*
 * The choose-and-count game: the child picks the right card, counts its items and picks the sum.
 * One shared instance; its type is math.choose.count.
 */
package com.obmebex.ai.english.game.math.choose.count;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathChooseCountGame extends BaseAiEnglishGameGame<MathChooseCountWorld, MathChooseCountAsset> {

    private static MathChooseCountGame instance;

    public static MathChooseCountGame getInstance() {
        if (instance == null) {
            instance = new MathChooseCountGame();
        }
        return instance;
    }
}
