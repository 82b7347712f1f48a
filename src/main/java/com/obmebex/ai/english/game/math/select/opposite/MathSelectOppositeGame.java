/*
 * The "math.select.opposite" game: the card with the opposite word is dragged onto the answer board. One shared instance; its world is MathSelectOppositeWorld.
 */
package com.obmebex.ai.english.game.math.select.opposite;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathSelectOppositeGame extends BaseMathGame<MathSelectOppositeWorld, MathSelectOppositeAsset> {

    private static MathSelectOppositeGame instance;

    public static MathSelectOppositeGame getInstance() {
        if (instance == null) {
            instance = new MathSelectOppositeGame();
        }
        return instance;
    }
}
