/*
 * The "math.put.hat2" game: two actors are given a hat and glasses of the right size. One shared instance; its world is MathPutHat2World.
 */
package com.obmebex.ai.english.game.math.put.hat2;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutHat2Game extends BaseMathGame<MathPutHat2World, MathPutHat2Asset> {

    private static MathPutHat2Game instance;

    public static MathPutHat2Game getInstance() {
        if (instance == null) {
            instance = new MathPutHat2Game();
        }
        return instance;
    }
}
