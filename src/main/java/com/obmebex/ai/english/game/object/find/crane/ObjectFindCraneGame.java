/*
 * The crane game: the crane on the truck picks the object of each word off the ground and loads
 * it. One shared instance; its type is object.find.crane.
 */
package com.obmebex.ai.english.game.object.find.crane;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindCraneGame extends BaseAiEnglishGameGame<ObjectFindCraneWorld, ObjectFindCraneAsset> {

    private static ObjectFindCraneGame instance;

    public static ObjectFindCraneGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindCraneGame();
        }
        return instance;
    }
}
