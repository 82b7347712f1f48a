/*
 * The "math.select.star" game: the star carrying the count of the items is picked. One shared instance; its world is MathSelectStarWorld.
 */
package com.obmebex.ai.english.game.math.select.star;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathSelectStarGame extends BaseMathGame<MathSelectStarWorld, MathSelectStarAsset> {

    private static MathSelectStarGame instance;

    public static MathSelectStarGame getInstance() {
        if (instance == null) {
            instance = new MathSelectStarGame();
        }
        return instance;
    }
}
