/*
 * The "math.put.hat6" game: a big and a small actor receive big and small items. One shared instance; its world is MathPutHat6World.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutHat6Game extends BaseMathGame<MathPutHat6World, MathPutHat6Asset> {

    private static MathPutHat6Game instance;

    public static MathPutHat6Game getInstance() {
        if (instance == null) {
            instance = new MathPutHat6Game();
        }
        return instance;
    }
}
