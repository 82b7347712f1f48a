/*
 * The sorting game: picture boards of two category words are dragged into their two boxes. One
 * shared instance; its type is object.find.classify.
 */
package com.obmebex.ai.english.game.object.find.classify;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindClassifyGame extends BaseAiEnglishGameGame<ObjectFindClassifyWorld, ObjectFindClassifyAsset> {

    private static ObjectFindClassifyGame instance;

    public static ObjectFindClassifyGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindClassifyGame();
        }
        return instance;
    }
}
