/*
 * The flashlight game: a flashlight is dragged over a dark board to find the word's drawing. One
 * shared instance; its type is object.guess.flashlight.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessFlashlightGame extends BaseAiEnglishGameGame<ObjectGuessFlashlightWorld, ObjectGuessFlashlightAsset> {

    private static ObjectGuessFlashlightGame instance;

    public static ObjectGuessFlashlightGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessFlashlightGame();
        }
        return instance;
    }
}
