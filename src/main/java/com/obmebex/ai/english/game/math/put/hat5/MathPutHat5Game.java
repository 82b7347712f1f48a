/*
 * The "math.put.hat5" game: two actors each receive the matching size of three accessories. One shared instance; its world is MathPutHat5World.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutHat5Game extends BaseMathGame<MathPutHat5World, MathPutHat5Asset> {

    private static MathPutHat5Game instance;

    public static MathPutHat5Game getInstance() {
        if (instance == null) {
            instance = new MathPutHat5Game();
        }
        return instance;
    }
}
