/*
 * The tangram puzzle: the chosen pieces are dragged onto their places in the figure. One shared
 * instance; its type is object.puzzle.tangram.
 */
package com.obmebex.ai.english.game.object.puzzle.tangram;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPuzzleTangramGame extends BaseAiEnglishGameGame<ObjectPuzzleTangramWorld, ObjectPuzzleTangramAsset> {

    private static ObjectPuzzleTangramGame instance;

    public static ObjectPuzzleTangramGame getInstance() {
        if (instance == null) {
            instance = new ObjectPuzzleTangramGame();
        }
        return instance;
    }
}
