/*
 * The "math.put.equation" game: number cards are dragged into an equation's grooves. One shared instance; its world is MathPutEquationWorld.
 */
package com.obmebex.ai.english.game.math.put.equation;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutEquationGame extends BaseMathGame<MathPutEquationWorld, MathPutEquationAsset> {

    private static MathPutEquationGame instance;

    public static MathPutEquationGame getInstance() {
        if (instance == null) {
            instance = new MathPutEquationGame();
        }
        return instance;
    }
}
