/*
 * Pattern game where the child turns three stacked plates back until their picture fits together.
 * One shared instance; its asset type is pattern.match.plate.
 */
package com.obmebex.ai.english.game.pattern.match.plate;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternMatchPlateGame extends BaseAiEnglishGameGame<PatternMatchPlateWorld, PatternMatchPlateAsset> {

    public static final String TYPE = "pattern.match.plate";

    private static PatternMatchPlateGame instance;

    public static PatternMatchPlateGame getInstance() {
        if (instance == null) {
            instance = new PatternMatchPlateGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
