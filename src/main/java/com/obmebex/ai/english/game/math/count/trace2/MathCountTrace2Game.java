/*
 * The "math.count.trace2" game: the items are counted along a row and the number is traced. One shared instance; its world is MathCountTrace2World.
 */
package com.obmebex.ai.english.game.math.count.trace2;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountTrace2Game extends BaseMathGame<MathCountTrace2World, MathCountTrace2Asset> {

    private static MathCountTrace2Game instance;

    public static MathCountTrace2Game getInstance() {
        if (instance == null) {
            instance = new MathCountTrace2Game();
        }
        return instance;
    }
}
