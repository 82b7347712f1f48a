/*
 * The fruit juicer game: the fruits of a recipe are dropped into the juicer and pressed. One shared
 * instance; its type is diy.fruit.juicer.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class DiyFruitJuicerGame extends BaseAiEnglishGameGame<DiyFruitJuicerWorld, DiyFruitJuicerAsset> {

    private static DiyFruitJuicerGame instance;

    public static DiyFruitJuicerGame getInstance() {
        if (instance == null) {
            instance = new DiyFruitJuicerGame();
        }
        return instance;
    }
}
