/*
 * The assemble puzzle: a machine hand brings two pieces each round and the right one is dragged
 * into place. One shared instance; its type is object.puzzle.assemble2.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPuzzleAssemble2Game extends BaseAiEnglishGameGame<ObjectPuzzleAssemble2World, ObjectPuzzleAssemble2Asset> {

    private static ObjectPuzzleAssemble2Game instance;

    public static ObjectPuzzleAssemble2Game getInstance() {
        if (instance == null) {
            instance = new ObjectPuzzleAssemble2Game();
        }
        return instance;
    }
}
