/*
 * The "math.calculate.bathtub" game: an addition in the bathtub, answered by dragging two cards onto their slots. One shared instance; its world is MathCalculateBathtubWorld.
 */
package com.obmebex.ai.english.game.math.calculate.bathtub;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCalculateBathtubGame extends BaseMathGame<MathCalculateBathtubWorld, MathCalculateBathtubAsset> {

    private static MathCalculateBathtubGame instance;

    public static MathCalculateBathtubGame getInstance() {
        if (instance == null) {
            instance = new MathCalculateBathtubGame();
        }
        return instance;
    }
}
