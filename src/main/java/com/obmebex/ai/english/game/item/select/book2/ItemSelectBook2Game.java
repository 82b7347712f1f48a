/*
 * The picture-book matching game: on each of three pages the card of the spoken word is picked. One
 * shared instance; its type is item.select.book2.
 */
package com.obmebex.ai.english.game.item.select.book2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ItemSelectBook2Game extends BaseAiEnglishGameGame<ItemSelectBook2World, ItemSelectBook2Asset> {

    private static ItemSelectBook2Game instance;

    public static ItemSelectBook2Game getInstance() {
        if (instance == null) {
            instance = new ItemSelectBook2Game();
        }
        return instance;
    }
}
