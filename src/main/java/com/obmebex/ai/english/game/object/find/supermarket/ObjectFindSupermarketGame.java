/*
 * The supermarket game: shelves scroll past and the child picks the target words in order. One
 * shared instance; its type is object.find.supermarket.
 */
package com.obmebex.ai.english.game.object.find.supermarket;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindSupermarketGame extends BaseAiEnglishGameGame<ObjectFindSupermarketWorld, ObjectFindSupermarketAsset> {

    private static ObjectFindSupermarketGame instance;

    public static ObjectFindSupermarketGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindSupermarketGame();
        }
        return instance;
    }
}
