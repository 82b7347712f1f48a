/*
 * The "math.select.bottle" game: the bottle with the bigger or the smaller apple count is picked. One shared instance; its world is MathSelectBottleWorld.
 */
package com.obmebex.ai.english.game.math.select.bottle;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathSelectBottleGame extends BaseMathGame<MathSelectBottleWorld, MathSelectBottleAsset> {

    private static MathSelectBottleGame instance;

    public static MathSelectBottleGame getInstance() {
        if (instance == null) {
            instance = new MathSelectBottleGame();
        }
        return instance;
    }
}
