/*
 * The line sorting game: numbered actors are slid along the line until each stands on its base.
 * One shared instance; its type is math.sort.line.
 */
package com.obmebex.ai.english.game.math.sort.line;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathSortLineGame extends BaseAiEnglishGameGame<MathSortLineWorld, MathSortLineAsset> {

    private static MathSortLineGame instance;

    public static MathSortLineGame getInstance() {
        if (instance == null) {
            instance = new MathSortLineGame();
        }
        return instance;
    }
}
