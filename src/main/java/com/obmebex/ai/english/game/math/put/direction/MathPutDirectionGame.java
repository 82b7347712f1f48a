/*
 * The "math.put.direction" game: the card holding the asked count is picked, then its number. One shared instance; its world is MathPutDirectionWorld.
 */
package com.obmebex.ai.english.game.math.put.direction;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathPutDirectionGame extends BaseMathGame<MathPutDirectionWorld, MathPutDirectionAsset> {

    private static MathPutDirectionGame instance;

    public static MathPutDirectionGame getInstance() {
        if (instance == null) {
            instance = new MathPutDirectionGame();
        }
        return instance;
    }
}
