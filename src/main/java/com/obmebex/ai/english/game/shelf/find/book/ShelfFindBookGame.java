/*
 * The shelf game: the book shows a word and the learner finds its things on the shelves. One
 * shared instance; its type is shelf.find.book.
 */
package com.obmebex.ai.english.game.shelf.find.book;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ShelfFindBookGame extends BaseAiEnglishGameGame<ShelfFindBookWorld, ShelfFindBookAsset> {

    private static ShelfFindBookGame instance;

    public static ShelfFindBookGame getInstance() {
        if (instance == null) {
            instance = new ShelfFindBookGame();
        }
        return instance;
    }
}
