/*
 * The grid puzzle: shapes are dropped onto the grid until every cell of each level is filled. One
 * shared instance; its type is object.puzzle.grid.
 */
package com.obmebex.ai.english.game.object.puzzle.grid;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPuzzleGridGame extends BaseAiEnglishGameGame<ObjectPuzzleGridWorld, ObjectPuzzleGridAsset> {

    private static ObjectPuzzleGridGame instance;

    public static ObjectPuzzleGridGame getInstance() {
        if (instance == null) {
            instance = new ObjectPuzzleGridGame();
        }
        return instance;
    }
}
