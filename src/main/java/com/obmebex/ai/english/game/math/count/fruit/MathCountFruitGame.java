/*
 * The "math.count.fruit" game: the card with the number of fruit pictures is picked. One shared instance; its world is MathCountFruitWorld.
 */
package com.obmebex.ai.english.game.math.count.fruit;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountFruitGame extends BaseMathGame<MathCountFruitWorld, MathCountFruitAsset> {

    private static MathCountFruitGame instance;

    public static MathCountFruitGame getInstance() {
        if (instance == null) {
            instance = new MathCountFruitGame();
        }
        return instance;
    }
}
