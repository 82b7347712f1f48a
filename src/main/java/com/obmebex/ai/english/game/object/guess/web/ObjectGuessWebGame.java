/*
 * The spider-web game: the spider weaves a word's web and the child taps the card of that object.
 * One shared instance; its type is object.guess.web.
 */
package com.obmebex.ai.english.game.object.guess.web;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessWebGame extends BaseAiEnglishGameGame<ObjectGuessWebWorld, ObjectGuessWebAsset> {

    private static ObjectGuessWebGame instance;

    public static ObjectGuessWebGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessWebGame();
        }
        return instance;
    }
}
