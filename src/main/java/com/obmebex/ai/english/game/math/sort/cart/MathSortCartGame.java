/*
 * The cart sorting game: items are dropped into the cart of their category. One shared instance;
 * its type is math.sort.cart.
 */
package com.obmebex.ai.english.game.math.sort.cart;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSortCartGame extends BaseAiEnglishGameGame<MathSortCartWorld, MathSortCartAsset> {

    private static MathSortCartGame instance;

    public static MathSortCartGame getInstance() {
        if (instance == null) {
            instance = new MathSortCartGame();
        }
        return instance;
    }
}
