/*
 * The only-eye game: objects peep out with one eye each, and the child finds the two of a kind.
 * One shared instance; its type is object.guess.onlyeye.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessOnlyeyeGame extends BaseAiEnglishGameGame<ObjectGuessOnlyeyeWorld, ObjectGuessOnlyeyeAsset> {

    private static ObjectGuessOnlyeyeGame instance;

    public static ObjectGuessOnlyeyeGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessOnlyeyeGame();
        }
        return instance;
    }
}
