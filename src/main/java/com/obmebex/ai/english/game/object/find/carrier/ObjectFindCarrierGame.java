/*
 * The carrier game: the pictures of the game's words ride in on the belt and are dragged into the
 * carriage of their word. One shared instance; its type is object.find.carrier.
 */
package com.obmebex.ai.english.game.object.find.carrier;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindCarrierGame extends BaseAiEnglishGameGame<ObjectFindCarrierWorld, ObjectFindCarrierAsset> {

    private static ObjectFindCarrierGame instance;

    public static ObjectFindCarrierGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindCarrierGame();
        }
        return instance;
    }
}
