/*
 * The tidy-up game: the books lying about are picked up and each goes to its place on the shelf.
 * One shared instance; its type is book.collect.tidyup.
 */
package com.obmebex.ai.english.game.book.collect.tidyup;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class BookCollectTidyupGame extends BaseAiEnglishGameGame<BookCollectTidyupWorld, BookCollectTidyupAsset> {

    private static BookCollectTidyupGame instance;

    public static BookCollectTidyupGame getInstance() {
        if (instance == null) {
            instance = new BookCollectTidyupGame();
        }
        return instance;
    }
}
