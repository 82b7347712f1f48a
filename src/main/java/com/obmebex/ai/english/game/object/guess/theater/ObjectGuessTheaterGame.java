/*
 * The shadow-theatre game: the shadow of an object shows on the stage and the child drags the
 * object it belongs to. One shared instance; its type is object.guess.theater.
 */
package com.obmebex.ai.english.game.object.guess.theater;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessTheaterGame extends BaseAiEnglishGameGame<ObjectGuessTheaterWorld, ObjectGuessTheaterAsset> {

    private static ObjectGuessTheaterGame instance;

    public static ObjectGuessTheaterGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessTheaterGame();
        }
        return instance;
    }

    /**
     * A wrong object was dropped: it counts as one more attempt.
     */
    public void recordMistake() {
        onWrongAnswer();
    }
}
