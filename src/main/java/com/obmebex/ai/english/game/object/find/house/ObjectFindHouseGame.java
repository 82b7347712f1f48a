/*
 * The house game: objects are dragged onto the words shown on the board. One shared instance; its
 * type is object.find.house.
 */
package com.obmebex.ai.english.game.object.find.house;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindHouseGame extends BaseAiEnglishGameGame<ObjectFindHouseWorld, ObjectFindHouseAsset> {

    private static ObjectFindHouseGame instance;

    public static ObjectFindHouseGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindHouseGame();
        }
        return instance;
    }
}
