/*
 * The clock setting game: the answer clocks are turned until they show the question times. One
 * shared instance; its type is math.time.electrical.
 */
package com.obmebex.ai.english.game.math.time.electrical;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathTimeElectricalGame extends BaseAiEnglishGameGame<MathTimeElectricalWorld, MathTimeElectricalAsset> {

    private static MathTimeElectricalGame instance;

    public static MathTimeElectricalGame getInstance() {
        if (instance == null) {
            instance = new MathTimeElectricalGame();
        }
        return instance;
    }
}
