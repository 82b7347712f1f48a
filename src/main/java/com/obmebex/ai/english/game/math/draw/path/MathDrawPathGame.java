/*
 * The path tracing game: the child traces a path from the start point to the picture. One shared
 * instance; its type is math.draw.path.
 */
package com.obmebex.ai.english.game.math.draw.path;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathDrawPathGame extends BaseAiEnglishGameGame<MathDrawPathWorld, MathDrawPathAsset> {

    private static MathDrawPathGame instance;

    public static MathDrawPathGame getInstance() {
        if (instance == null) {
            instance = new MathDrawPathGame();
        }
        return instance;
    }
}
