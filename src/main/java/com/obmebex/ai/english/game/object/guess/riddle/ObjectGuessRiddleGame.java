/*
 * The riddle game: a horn plays a riddle, the child taps the box that holds the answer and says
 * the word. One shared instance; its type is object.guess.riddle.
 */
package com.obmebex.ai.english.game.object.guess.riddle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessRiddleGame extends BaseAiEnglishGameGame<ObjectGuessRiddleWorld, ObjectGuessRiddleAsset> {

    private static ObjectGuessRiddleGame instance;

    public static ObjectGuessRiddleGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessRiddleGame();
        }
        return instance;
    }
}
