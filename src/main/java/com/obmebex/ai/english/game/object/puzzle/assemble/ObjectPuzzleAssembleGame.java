/*
 * The assemble game: the paper of the word is tapped, then items riding in on a track are dragged
 * to their slots. One shared instance; its type is object.puzzle.assemble.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPuzzleAssembleGame extends BaseAiEnglishGameGame<ObjectPuzzleAssembleWorld, ObjectPuzzleAssembleAsset> {

    private static ObjectPuzzleAssembleGame instance;

    public static ObjectPuzzleAssembleGame getInstance() {
        if (instance == null) {
            instance = new ObjectPuzzleAssembleGame();
        }
        return instance;
    }
}
