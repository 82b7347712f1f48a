/*
 * The hide-and-seek game: small objects hide about the scene and the child finds the one that is
 * asked for and drags it onto the board. One shared instance; its type is object.find.hiding.
 */
package com.obmebex.ai.english.game.object.find.hiding;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindHidingGame extends BaseAiEnglishGameGame<ObjectFindHidingWorld, ObjectFindHidingAsset> {

    private static ObjectFindHidingGame instance;

    public static ObjectFindHidingGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindHidingGame();
        }
        return instance;
    }
}
