/*
 * The part-guessing game: the board shows a part of an object through a window and the child taps
 * the card of its word. One shared instance; its type is object.guess.part.
 */
package com.obmebex.ai.english.game.object.guess.part;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessPartGame extends BaseAiEnglishGameGame<ObjectGuessPartWorld, ObjectGuessPartAsset> {

    private static ObjectGuessPartGame instance;

    public static ObjectGuessPartGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessPartGame();
        }
        return instance;
    }
}
