/*
 * The compare-count game: items are dragged into two rows of boxes and the fuller row is tapped.
 * One shared instance; its type is math.compare.count.
 */
package com.obmebex.ai.english.game.math.compare.count;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathCompareCountGame extends BaseAiEnglishGameGame<MathCompareCountWorld, MathCompareCountAsset> {

    private static MathCompareCountGame instance;

    public static MathCompareCountGame getInstance() {
        if (instance == null) {
            instance = new MathCompareCountGame();
        }
        return instance;
    }
}
