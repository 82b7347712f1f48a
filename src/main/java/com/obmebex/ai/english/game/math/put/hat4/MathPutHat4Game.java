/*
 * The "math.put.hat4" game: two actors are given a hat, glasses and a bow of the right size. One shared instance; its world is MathPutHat4World.
 */
package com.obmebex.ai.english.game.math.put.hat4;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutHat4Game extends BaseMathGame<MathPutHat4World, MathPutHat4Asset> {

    private static MathPutHat4Game instance;

    public static MathPutHat4Game getInstance() {
        if (instance == null) {
            instance = new MathPutHat4Game();
        }
        return instance;
    }
}
