/*
 * The "math.put.equation2" game: number, point or clock cards are dragged into an equation's grooves. One shared instance; its world is MathPutEquation2World.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutEquation2Game extends BaseMathGame<MathPutEquation2World, MathPutEquation2Asset> {

    private static MathPutEquation2Game instance;

    public static MathPutEquation2Game getInstance() {
        if (instance == null) {
            instance = new MathPutEquation2Game();
        }
        return instance;
    }
}
