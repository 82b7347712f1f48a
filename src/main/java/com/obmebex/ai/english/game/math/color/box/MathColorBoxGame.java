/*
 * The "math.color.box" game: the right object is dragged onto the highlighted colour box. One shared instance; its world is MathColorBoxWorld.
 */
package com.obmebex.ai.english.game.math.color.box;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathColorBoxGame extends BaseMathGame<MathColorBoxWorld, MathColorBoxAsset> {

    private static MathColorBoxGame instance;

    public static MathColorBoxGame getInstance() {
        if (instance == null) {
            instance = new MathColorBoxGame();
        }
        return instance;
    }
}
