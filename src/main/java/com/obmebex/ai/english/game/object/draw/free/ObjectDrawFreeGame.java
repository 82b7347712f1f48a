/*
 * The free drawing game: the learner traces the picture of the game's word stroke by stroke with a
 * crayon, may change the crayon's colour with the pencils or the bubbles, and sees the finished
 * drawing come alive. Its argument is the word. One shared instance; its type is object.draw.free.
 */
package com.obmebex.ai.english.game.object.draw.free;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectDrawFreeGame extends BaseAiEnglishGameGame<ObjectDrawFreeWorld, ObjectDrawFreeAsset> {

    private static ObjectDrawFreeGame instance;

    public static ObjectDrawFreeGame getInstance() {
        if (instance == null) {
            instance = new ObjectDrawFreeGame();
        }
        return instance;
    }
}
