/*
 * The star-collecting game: the child drags the stars of the sky into a jar and the jar counts
 * them. One shared instance; its type is math.collect.star.
 */
package com.obmebex.ai.english.game.math.collect.star;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCollectStarGame extends BaseMathGame<MathCollectStarWorld, MathCollectStarAsset> {

    private static MathCollectStarGame instance;

    public static MathCollectStarGame getInstance() {
        if (instance == null) {
            instance = new MathCollectStarGame();
        }
        return instance;
    }
}
