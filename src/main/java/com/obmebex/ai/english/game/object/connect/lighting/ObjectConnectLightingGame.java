/*
 * The light connecting game: each word's fruit sits twice on the scene, and a beam of light is
 * dragged from a fruit to its twin. Its arguments are the words. One shared instance (the fruits
 * reach the world through it); its type is object.connect.lighting.
 */
package com.obmebex.ai.english.game.object.connect.lighting;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectConnectLightingGame extends BaseAiEnglishGameGame<ObjectConnectLightingWorld, ObjectConnectLightingAsset> {

    private static ObjectConnectLightingGame instance;

    public static ObjectConnectLightingGame getInstance() {
        if (instance == null) {
            instance = new ObjectConnectLightingGame();
        }
        return instance;
    }
}
