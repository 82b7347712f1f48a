/*
 * Pattern game where the child colours the Christmas decorations that continue the pattern. One
 * shared instance; its asset type is pattern.color.christmas.
 */
package com.obmebex.ai.english.game.pattern.color.christmas;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternColorChristmasGame extends BaseAiEnglishGameGame<PatternColorChristmasWorld, PatternColorChristmasAsset> {

    public static final String TYPE = "pattern.color.christmas";

    private static PatternColorChristmasGame instance;

    public static PatternColorChristmasGame getInstance() {
        if (instance == null) {
            instance = new PatternColorChristmasGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
