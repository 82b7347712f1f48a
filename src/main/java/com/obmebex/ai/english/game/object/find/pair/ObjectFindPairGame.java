/*
 * The pair game: each word's object is dragged onto its own part picture. One shared instance; its
 * type is object.find.pair.
 */
package com.obmebex.ai.english.game.object.find.pair;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindPairGame extends BaseAiEnglishGameGame<ObjectFindPairWorld, ObjectFindPairAsset> {

    private static ObjectFindPairGame instance;

    public static ObjectFindPairGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindPairGame();
        }
        return instance;
    }
}
