/*
 * Pattern game where the child completes the number pattern of a lion's act. Launched with the
 * numbers of the round. One shared instance; its asset type is pattern.number.lion.
 */
package com.obmebex.ai.english.game.pattern.number.lion;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternNumberLionGame extends BaseAiEnglishGameGame<PatternNumberLionWorld, PatternNumberLionAsset> {

    public static final String TYPE = "pattern.number.lion";

    private static PatternNumberLionGame instance;

    public static PatternNumberLionGame getInstance() {
        if (instance == null) {
            instance = new PatternNumberLionGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
