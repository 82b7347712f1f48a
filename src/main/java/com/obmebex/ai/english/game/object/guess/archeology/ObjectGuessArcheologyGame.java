/*
 * The dig game: the child digs the pieces of an object out of the ground and puts them together on
 * the board. One shared instance; its type is object.guess.archeology.
 */
package com.obmebex.ai.english.game.object.guess.archeology;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessArcheologyGame extends BaseAiEnglishGameGame<ObjectGuessArcheologyWorld, ObjectGuessArcheologyAsset> {

    private static ObjectGuessArcheologyGame instance;

    public static ObjectGuessArcheologyGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessArcheologyGame();
        }
        return instance;
    }
}
