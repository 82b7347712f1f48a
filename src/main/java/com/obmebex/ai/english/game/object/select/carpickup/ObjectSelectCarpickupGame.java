/*
 * The car pick-up game: the vehicle that belongs on the truck is dragged onto it, round by round.
 * One shared instance; its type is object.select.carpickup.
 */
package com.obmebex.ai.english.game.object.select.carpickup;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSelectCarpickupGame extends BaseAiEnglishGameGame<ObjectSelectCarpickupWorld, ObjectSelectCarpickupAsset> {

    private static ObjectSelectCarpickupGame instance;

    public static ObjectSelectCarpickupGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectCarpickupGame();
        }
        return instance;
    }
}
