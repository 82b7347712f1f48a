/*
 * The packing game: the item of the target word goes into a box, which is wrapped with a chosen
 * paper and ribbon. One shared instance; its type is object.select.packing.
 */
package com.obmebex.ai.english.game.object.select.packing;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSelectPackingGame extends BaseAiEnglishGameGame<ObjectSelectPackingWorld, ObjectSelectPackingAsset> {

    private static ObjectSelectPackingGame instance;

    public static ObjectSelectPackingGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectPackingGame();
        }
        return instance;
    }
}
