/*
 * The "math.color.order" game: coloured pieces are put in ascending or descending order. One shared instance; its world is MathColorOrderWorld.
 */
package com.obmebex.ai.english.game.math.color.order;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathColorOrderGame extends BaseMathGame<MathColorOrderWorld, MathColorOrderAsset> {

    private static MathColorOrderGame instance;

    public static MathColorOrderGame getInstance() {
        if (instance == null) {
            instance = new MathColorOrderGame();
        }
        return instance;
    }
}
