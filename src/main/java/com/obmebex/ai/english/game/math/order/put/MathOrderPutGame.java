/*
 * The ordering game: the child puts the items in the order the numbers give. One shared instance;
 * its type is math.order.put.
 */
package com.obmebex.ai.english.game.math.order.put;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathOrderPutGame extends BaseAiEnglishGameGame<MathOrderPutWorld, MathOrderPutAsset> {

    private static MathOrderPutGame instance;

    public static MathOrderPutGame getInstance() {
        if (instance == null) {
            instance = new MathOrderPutGame();
        }
        return instance;
    }
}
