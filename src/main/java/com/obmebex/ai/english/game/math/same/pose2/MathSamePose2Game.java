/*
 * The same-pose card game: the child drags the card whose picture matches the object. One shared
 * instance; its type is math.same.pose2.
 */
package com.obmebex.ai.english.game.math.same.pose2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSamePose2Game extends BaseAiEnglishGameGame<MathSamePose2World, MathSamePose2Asset> {

    private static MathSamePose2Game instance;

    public static MathSamePose2Game getInstance() {
        if (instance == null) {
            instance = new MathSamePose2Game();
        }
        return instance;
    }
}
