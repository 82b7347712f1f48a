/*
 * The number matching game: each number is dragged onto its slot. One shared instance; its type is
 * math.number.match.
 */
package com.obmebex.ai.english.game.math.number.match;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathNumberMatchGame extends BaseAiEnglishGameGame<MathNumberMatchWorld, MathNumberMatchAsset> {

    private static MathNumberMatchGame instance;

    public static MathNumberMatchGame getInstance() {
        if (instance == null) {
            instance = new MathNumberMatchGame();
        }
        return instance;
    }
}
