/*
 * The "math.color.introduction" game: colours are introduced, then picked and painted. One shared instance; its world is MathColorIntroductionWorld.
 */
package com.obmebex.ai.english.game.math.color.introduction;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathColorIntroductionGame extends BaseMathGame<MathColorIntroductionWorld, MathColorIntroductionAsset> {

    private static MathColorIntroductionGame instance;

    public static MathColorIntroductionGame getInstance() {
        if (instance == null) {
            instance = new MathColorIntroductionGame();
        }
        return instance;
    }
}
