/*
 * The pattern board game: each actor wearing each clothing is dragged onto its cell of the board.
 * One shared instance; its type is math.pattern.wear.
 */
package com.obmebex.ai.english.game.math.pattern.wear;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathPatternWearGame extends BaseAiEnglishGameGame<MathPatternWearWorld, MathPatternWearAsset> {

    private static MathPatternWearGame instance;

    public static MathPatternWearGame getInstance() {
        if (instance == null) {
            instance = new MathPatternWearGame();
        }
        return instance;
    }
}
