/*
 * The "math.put.hat" game: two actors, big and small, are dressed with the item of their size. One shared instance; its world is MathPutHatWorld.
 */
package com.obmebex.ai.english.game.math.put.hat;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutHatGame extends BaseMathGame<MathPutHatWorld, MathPutHatAsset> {

    private static MathPutHatGame instance;

    public static MathPutHatGame getInstance() {
        if (instance == null) {
            instance = new MathPutHatGame();
        }
        return instance;
    }
}
