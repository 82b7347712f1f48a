/*
 * The mirror game: smoke is scratched off a mirror to uncover the object of a word. One shared
 * instance; its type is object.guess.mirror.
 */
package com.obmebex.ai.english.game.object.guess.mirror;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessMirrorGame extends BaseAiEnglishGameGame<ObjectGuessMirrorWorld, ObjectGuessMirrorAsset> {

    private static ObjectGuessMirrorGame instance;

    public static ObjectGuessMirrorGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessMirrorGame();
        }
        return instance;
    }
}
