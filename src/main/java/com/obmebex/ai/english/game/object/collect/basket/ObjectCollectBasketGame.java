/*
 * Holds the basket catching game as a lazily created singleton; its words are the things that
 * fall.
 */
package com.obmebex.ai.english.game.object.collect.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectCollectBasketGame extends BaseAiEnglishGameGame<ObjectCollectBasketWorld, ObjectCollectBasketAsset> {

    private static ObjectCollectBasketGame instance;

    public static ObjectCollectBasketGame getInstance() {
        if (instance == null) {
            instance = new ObjectCollectBasketGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}
