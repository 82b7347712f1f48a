/*
 * The "math.color.coloring" game: objects are coloured with the pen of the colour asked for. One shared instance; its world is MathColorColoringWorld.
 */
package com.obmebex.ai.english.game.math.color.coloring;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathColorColoringGame extends BaseMathGame<MathColorColoringWorld, MathColorColoringAsset> {

    private static MathColorColoringGame instance;

    public static MathColorColoringGame getInstance() {
        if (instance == null) {
            instance = new MathColorColoringGame();
        }
        return instance;
    }
}
