/*
 * The cooking game: the food of the first word is made step by step with taps and drags. One shared
 * instance; its type is diy.food.cook.
 */
package com.obmebex.ai.english.game.diy.food.cook;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class DiyFoodCookGame extends BaseAiEnglishGameGame<DiyFoodCookWorld, DiyFoodCookAsset> {

    private static DiyFoodCookGame instance;

    public static DiyFoodCookGame getInstance() {
        if (instance == null) {
            instance = new DiyFoodCookGame();
        }
        return instance;
    }
}
