/*
 * The "math.calculate.bubble" game: three sums built by dragging number bubbles onto the question's slots. One shared instance; its world is MathCalculateBubbleWorld.
 */
package com.obmebex.ai.english.game.math.calculate.bubble;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCalculateBubbleGame extends BaseMathGame<MathCalculateBubbleWorld, MathCalculateBubbleAsset> {

    private static MathCalculateBubbleGame instance;

    public static MathCalculateBubbleGame getInstance() {
        if (instance == null) {
            instance = new MathCalculateBubbleGame();
        }
        return instance;
    }
}
