/*
 * The "math.count.trace" game: the items are counted along a row and the number is traced. One shared instance; its world is MathCountTraceWorld.
 */
package com.obmebex.ai.english.game.math.count.trace;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountTraceGame extends BaseMathGame<MathCountTraceWorld, MathCountTraceAsset> {

    private static MathCountTraceGame instance;

    public static MathCountTraceGame getInstance() {
        if (instance == null) {
            instance = new MathCountTraceGame();
        }
        return instance;
    }
}
