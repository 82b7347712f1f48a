/*
 * The shelf game: in three rounds, three of nine pictures appear on a board and each is dragged
 * onto its shadow on the shelf, while a bug wanders about. Its arguments are the nine words. One
 * shared instance; its type is object.patch.shelf.
 */
package com.obmebex.ai.english.game.object.patch.shelf;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPatchShelfGame extends BaseAiEnglishGameGame<ObjectPatchShelfWorld, ObjectPatchShelfAsset> {

    private static ObjectPatchShelfGame instance;

    public static ObjectPatchShelfGame getInstance() {
        if (instance == null) {
            instance = new ObjectPatchShelfGame();
        }
        return instance;
    }
}
