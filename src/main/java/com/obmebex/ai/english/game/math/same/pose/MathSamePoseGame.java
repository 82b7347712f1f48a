/*
 * The same-pose game: the child taps the card that shows the object's pose. One shared instance;
 * its type is math.same.pose.
 */
package com.obmebex.ai.english.game.math.same.pose;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSamePoseGame extends BaseAiEnglishGameGame<MathSamePoseWorld, MathSamePoseAsset> {

    private static MathSamePoseGame instance;

    public static MathSamePoseGame getInstance() {
        if (instance == null) {
            instance = new MathSamePoseGame();
        }
        return instance;
    }
}
