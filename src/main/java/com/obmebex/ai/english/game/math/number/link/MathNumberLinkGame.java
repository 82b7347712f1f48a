/*
 * The number linking game: each question is linked by a line to its answer. One shared instance;
 * its type is math.number.link.
 */
package com.obmebex.ai.english.game.math.number.link;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class MathNumberLinkGame extends BaseAiEnglishGameGame<MathNumberLinkWorld, MathNumberLinkAsset> {

    private static MathNumberLinkGame instance;

    public static MathNumberLinkGame getInstance() {
        if (instance == null) {
            instance = new MathNumberLinkGame();
        }
        return instance;
    }
}
