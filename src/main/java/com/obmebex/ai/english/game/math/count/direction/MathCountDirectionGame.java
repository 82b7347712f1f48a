/*
 * The "math.count.direction" game: only the actors facing one direction are counted. One shared instance; its world is MathCountDirectionWorld.
 */
package com.obmebex.ai.english.game.math.count.direction;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountDirectionGame extends BaseMathGame<MathCountDirectionWorld, MathCountDirectionAsset> {

    private static MathCountDirectionGame instance;

    public static MathCountDirectionGame getInstance() {
        if (instance == null) {
            instance = new MathCountDirectionGame();
        }
        return instance;
    }
}
