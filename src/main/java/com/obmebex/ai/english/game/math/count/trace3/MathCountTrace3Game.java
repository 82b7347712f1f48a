/*
 * The "math.count.trace3" game: the items and a flag are counted along a row. One shared instance; its world is MathCountTrace3World.
 */
package com.obmebex.ai.english.game.math.count.trace3;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountTrace3Game extends BaseMathGame<MathCountTrace3World, MathCountTrace3Asset> {

    private static MathCountTrace3Game instance;

    public static MathCountTrace3Game getInstance() {
        if (instance == null) {
            instance = new MathCountTrace3Game();
        }
        return instance;
    }
}
