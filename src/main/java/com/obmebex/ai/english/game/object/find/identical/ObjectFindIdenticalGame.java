/*
 * The find-identical game: of ten animated objects the two of the stage word are found, then the
 * word is spoken. One shared instance; its type is object.find.identical.
 */
package com.obmebex.ai.english.game.object.find.identical;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindIdenticalGame extends BaseAiEnglishGameGame<ObjectFindIdenticalWorld, ObjectFindIdenticalAsset> {

    private static ObjectFindIdenticalGame instance;

    public static ObjectFindIdenticalGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindIdenticalGame();
        }
        return instance;
    }
}
