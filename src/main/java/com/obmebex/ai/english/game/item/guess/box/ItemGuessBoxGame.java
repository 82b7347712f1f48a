/*
 * The magician's box game: three rounds in which the word board of the box's item is dragged. One
 * shared instance; its type is item.guess.box.
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ItemGuessBoxGame extends BaseAiEnglishGameGame<ItemGuessBoxWorld, ItemGuessBoxAsset> {

    private static ItemGuessBoxGame instance;

    public static ItemGuessBoxGame getInstance() {
        if (instance == null) {
            instance = new ItemGuessBoxGame();
        }
        return instance;
    }
}
