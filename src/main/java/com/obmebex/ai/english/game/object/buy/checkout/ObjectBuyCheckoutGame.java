/*
 * The checkout game: goods go into a bag, the child types the price on the cashier's keypad, pays
 * that many coins from the wallet into the drawer and puts the printed receipt on the bag. Its
 * argument is the shop's theme. One shared instance; its type is object.buy.checkout.
 */
package com.obmebex.ai.english.game.object.buy.checkout;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectBuyCheckoutGame extends BaseAiEnglishGameGame<ObjectBuyCheckoutWorld, ObjectBuyCheckoutAsset> {

    private static ObjectBuyCheckoutGame instance;

    public static ObjectBuyCheckoutGame getInstance() {
        if (instance == null) {
            instance = new ObjectBuyCheckoutGame();
        }
        return instance;
    }
}
