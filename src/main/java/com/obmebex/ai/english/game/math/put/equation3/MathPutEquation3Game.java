/*
 * The "math.put.equation3" game: the right numbers of five cards are dragged into an equation's grooves. One shared instance; its world is MathPutEquation3World.
 */
package com.obmebex.ai.english.game.math.put.equation3;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutEquation3Game extends BaseMathGame<MathPutEquation3World, MathPutEquation3Asset> {

    private static MathPutEquation3Game instance;

    public static MathPutEquation3Game getInstance() {
        if (instance == null) {
            instance = new MathPutEquation3Game();
        }
        return instance;
    }
}
