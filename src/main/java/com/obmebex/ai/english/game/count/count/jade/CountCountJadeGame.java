/*
 * The jade counting game: the jade tiles of four animals are stacked in the animals' jars, as many
 * as each jar asks for. One shared instance; its type is count.count.jade.
 */
package com.obmebex.ai.english.game.count.count.jade;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class CountCountJadeGame extends BaseAiEnglishGameGame<CountCountJadeWorld, CountCountJadeAsset> {

    private static CountCountJadeGame instance;

    public static CountCountJadeGame getInstance() {
        if (instance == null) {
            instance = new CountCountJadeGame();
        }
        return instance;
    }
}
