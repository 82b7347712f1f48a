/*
 * The spot-the-different-actor game: six stages open and the child taps the actor that differs.
 * One shared instance; its type is math.different.stage.
 */
package com.obmebex.ai.english.game.math.different.stage;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathDifferentStageGame extends BaseAiEnglishGameGame<MathDifferentStageWorld, MathDifferentStageAsset> {

    private static MathDifferentStageGame instance;

    public static MathDifferentStageGame getInstance() {
        if (instance == null) {
            instance = new MathDifferentStageGame();
        }
        return instance;
    }
}
