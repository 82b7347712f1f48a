/*
 * The listen-and-order game: the words are said in an order, and their pictures are dragged into
 * the boxes in that order. Its arguments are the words. One shared instance (the options and boxes
 * reach the world through it); its type is object.listen.order.
 */
package com.obmebex.ai.english.game.object.listen.order;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectListenOrderGame extends BaseAiEnglishGameGame<ObjectListenOrderWorld, ObjectListenOrderAsset> {

    private static ObjectListenOrderGame instance;

    public static ObjectListenOrderGame getInstance() {
        if (instance == null) {
            instance = new ObjectListenOrderGame();
        }
        return instance;
    }
}
