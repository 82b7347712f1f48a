/*
 * The "math.color.balloon" game: each actor is given the balloon of the colour asked for. One shared instance; its world is MathColorBalloonWorld.
 */
package com.obmebex.ai.english.game.math.color.balloon;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathColorBalloonGame extends BaseMathGame<MathColorBalloonWorld, MathColorBalloonAsset> {

    private static MathColorBalloonGame instance;

    public static MathColorBalloonGame getInstance() {
        if (instance == null) {
            instance = new MathColorBalloonGame();
        }
        return instance;
    }
}
