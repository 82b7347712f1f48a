/*
 * The book selection game: the picture of the word is chosen and the page turns. One shared
 * instance; its type is item.select.book.
 */
package com.obmebex.ai.english.game.item.select.book;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class ItemSelectBookGame extends BaseAiEnglishGameGame<ItemSelectBookWorld, ItemSelectBookAsset> {

    private static ItemSelectBookGame instance;

    public static ItemSelectBookGame getInstance() {
        if (instance == null) {
            instance = new ItemSelectBookGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new ItemSelectBookItem(this);
    }
}
