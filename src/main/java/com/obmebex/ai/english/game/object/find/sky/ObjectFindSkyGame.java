/*
 * The sky game: cards of one word are dragged onto their shadows, then the word is spoken. One
 * shared instance; its type is object.find.sky.
 */
package com.obmebex.ai.english.game.object.find.sky;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindSkyGame extends BaseAiEnglishGameGame<ObjectFindSkyWorld, ObjectFindSkyAsset> {

    private static ObjectFindSkyGame instance;

    public static ObjectFindSkyGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindSkyGame();
        }
        return instance;
    }
}
