/*
 * The sorting game: the things lying about are dragged into the basket of their kind. One shared
 * instance; its type is sort.drag.basket.
 */
package com.obmebex.ai.english.game.sort.drag.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class SortDragBasketGame extends BaseAiEnglishGameGame<SortDragBasketWorld, SortDragBasketAsset> {

    private static SortDragBasketGame instance;

    public static SortDragBasketGame getInstance() {
        if (instance == null) {
            instance = new SortDragBasketGame();
        }
        return instance;
    }
}
