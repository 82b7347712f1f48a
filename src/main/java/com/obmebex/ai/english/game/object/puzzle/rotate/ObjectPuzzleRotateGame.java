/*
 * The rotate puzzle: the four turned pieces of a picture are tapped until each stands upright. One
 * shared instance; its type is object.puzzle.rotate.
 */
package com.obmebex.ai.english.game.object.puzzle.rotate;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPuzzleRotateGame extends BaseAiEnglishGameGame<ObjectPuzzleRotateWorld, ObjectPuzzleRotateAsset> {

    private static ObjectPuzzleRotateGame instance;

    public static ObjectPuzzleRotateGame getInstance() {
        if (instance == null) {
            instance = new ObjectPuzzleRotateGame();
        }
        return instance;
    }
}
