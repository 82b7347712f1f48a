/*
 * The "math.calculate.basket" game: the child drags objects from the actor into a basket to act out a subtraction. One shared instance; its world is MathCalculateBasketWorld.
 */
package com.obmebex.ai.english.game.math.calculate.basket;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCalculateBasketGame extends BaseMathGame<MathCalculateBasketWorld, MathCalculateBasketAsset> {

    private static MathCalculateBasketGame instance;

    public static MathCalculateBasketGame getInstance() {
        if (instance == null) {
            instance = new MathCalculateBasketGame();
        }
        return instance;
    }
}
