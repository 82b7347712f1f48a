/*
 * The "math.calculate.house" game: additions and subtractions acted out by characters walking in and out of a house. One shared instance; its world is MathCalculateHouseWorld.
 */
package com.obmebex.ai.english.game.math.calculate.house;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCalculateHouseGame extends BaseMathGame<MathCalculateHouseWorld, MathCalculateHouseAsset> {

    private static MathCalculateHouseGame instance;

    public static MathCalculateHouseGame getInstance() {
        if (instance == null) {
            instance = new MathCalculateHouseGame();
        }
        return instance;
    }
}
