/*
 * The "math.count.sticker2" game: objects are counted and their number found on a number board. One shared instance; its world is MathCountSticker2World.
 */
package com.obmebex.ai.english.game.math.count.sticker2;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountSticker2Game extends BaseMathGame<MathCountSticker2World, MathCountSticker2Asset> {

    private static MathCountSticker2Game instance;

    public static MathCountSticker2Game getInstance() {
        if (instance == null) {
            instance = new MathCountSticker2Game();
        }
        return instance;
    }
}
