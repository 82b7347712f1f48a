/*
 * The "math.put.box" game: objects are tapped into a box, then their number is picked. One shared instance; its world is MathPutBoxWorld.
 */
package com.obmebex.ai.english.game.math.put.box;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutBoxGame extends BaseMathGame<MathPutBoxWorld, MathPutBoxAsset> {

    private static MathPutBoxGame instance;

    public static MathPutBoxGame getInstance() {
        if (instance == null) {
            instance = new MathPutBoxGame();
        }
        return instance;
    }
}
