/*
 * The block-matching game: the picture block and the word block of each word are tapped one after
 * the other to pair them. One shared instance; its type is object.match.block.
 */
package com.obmebex.ai.english.game.object.match.block;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectMatchBlockGame extends BaseAiEnglishGameGame<ObjectMatchBlockWorld, ObjectMatchBlockAsset> {

    private static ObjectMatchBlockGame instance;

    public static ObjectMatchBlockGame getInstance() {
        if (instance == null) {
            instance = new ObjectMatchBlockGame();
        }
        return instance;
    }
}
