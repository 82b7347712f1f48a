/*
 * The "math.color.nail" game: nail pieces are placed on a board, then the nail of the colour asked for is tapped. One shared instance; its world is MathColorNailWorld.
 */
package com.obmebex.ai.english.game.math.color.nail;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathColorNailGame extends BaseMathGame<MathColorNailWorld, MathColorNailAsset> {

    private static MathColorNailGame instance;

    public static MathColorNailGame getInstance() {
        if (instance == null) {
            instance = new MathColorNailGame();
        }
        return instance;
    }
}
