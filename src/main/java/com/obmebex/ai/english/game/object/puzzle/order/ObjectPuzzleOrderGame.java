/*
 * The order puzzle: the strips of a picture are dragged back into their order. One shared
 * instance; its type is object.puzzle.order.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPuzzleOrderGame extends BaseAiEnglishGameGame<ObjectPuzzleOrderWorld, ObjectPuzzleOrderAsset> {

    private static ObjectPuzzleOrderGame instance;

    public static ObjectPuzzleOrderGame getInstance() {
        if (instance == null) {
            instance = new ObjectPuzzleOrderGame();
        }
        return instance;
    }
}
