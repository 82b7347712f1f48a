/*
 * The "math.calculate.elevator" game: sums typed on the elevator's number panel. One shared instance; its world is MathCalculateElevatorWorld.
 */
package com.obmebex.ai.english.game.math.calculate.elevator;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCalculateElevatorGame extends BaseMathGame<MathCalculateElevatorWorld, MathCalculateElevatorAsset> {

    private static MathCalculateElevatorGame instance;

    public static MathCalculateElevatorGame getInstance() {
        if (instance == null) {
            instance = new MathCalculateElevatorGame();
        }
        return instance;
    }
}
