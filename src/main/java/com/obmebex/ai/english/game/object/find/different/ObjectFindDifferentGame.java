/*
 * The find-the-different-one game: bubbles are shot out and the different items among them are
 * tapped. One shared instance; its type is object.find.different.
 */
package com.obmebex.ai.english.game.object.find.different;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindDifferentGame extends BaseAiEnglishGameGame<ObjectFindDifferentWorld, ObjectFindDifferentAsset> {

    private static ObjectFindDifferentGame instance;

    public static ObjectFindDifferentGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindDifferentGame();
        }
        return instance;
    }
}
