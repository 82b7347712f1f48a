/*
 * The bottle sorting game: the board shows a word and the learner throws its bottle into the box.
 * One shared instance; its type is shape.classify.bottle.
 */
package com.obmebex.ai.english.game.shape.classify.bottle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ShapeClassifyBottleGame extends BaseAiEnglishGameGame<ShapeClassifyBottleWorld, ShapeClassifyBottleAsset> {

    private static ShapeClassifyBottleGame instance;

    public static ShapeClassifyBottleGame getInstance() {
        if (instance == null) {
            instance = new ShapeClassifyBottleGame();
        }
        return instance;
    }
}
