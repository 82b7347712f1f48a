/*
 * The colour-by-number game: each numbered area gets the colour of the pen with its number. One
 * shared instance; its type is math.number.coloring2.
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathNumberColoring2Game extends BaseAiEnglishGameGame<MathNumberColoring2World, MathNumberColoring2Asset> {

    private static MathNumberColoring2Game instance;

    public static MathNumberColoring2Game getInstance() {
        if (instance == null) {
            instance = new MathNumberColoring2Game();
        }
        return instance;
    }
}
