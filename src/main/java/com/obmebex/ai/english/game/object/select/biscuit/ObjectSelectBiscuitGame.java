/*
 * The biscuit game: the mould of the word heard is pressed into the dough, and the biscuit it
 * cuts is handed to the boy. One shared instance; its type is object.select.biscuit.
 */
package com.obmebex.ai.english.game.object.select.biscuit;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSelectBiscuitGame extends BaseAiEnglishGameGame<ObjectSelectBiscuitWorld, ObjectSelectBiscuitAsset> {

    private static ObjectSelectBiscuitGame instance;

    public static ObjectSelectBiscuitGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectBiscuitGame();
        }
        return instance;
    }
}
