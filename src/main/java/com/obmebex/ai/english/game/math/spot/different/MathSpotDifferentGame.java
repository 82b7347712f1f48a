/*
 * The spot-the-different game: the child finds the item that differs from the others. One shared
 * instance; its type is math.spot.different.
 */
package com.obmebex.ai.english.game.math.spot.different;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSpotDifferentGame extends BaseAiEnglishGameGame<MathSpotDifferentWorld, MathSpotDifferentAsset> {

    private static MathSpotDifferentGame instance;

    public static MathSpotDifferentGame getInstance() {
        if (instance == null) {
            instance = new MathSpotDifferentGame();
        }
        return instance;
    }
}
