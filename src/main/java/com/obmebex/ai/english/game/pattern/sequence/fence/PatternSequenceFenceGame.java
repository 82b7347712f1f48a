/*
 * Pattern game where the child nails the missing boards of a fence whose boards follow a pattern
 * of two kinds. Launched with the two words of the boards. One shared instance; its asset type is
 * pattern.sequence.fence.
 */
package com.obmebex.ai.english.game.pattern.sequence.fence;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternSequenceFenceGame extends BaseAiEnglishGameGame<PatternSequenceFenceWorld, PatternSequenceFenceAsset> {

    public static final String TYPE = "pattern.sequence.fence";

    private static PatternSequenceFenceGame instance;

    public static PatternSequenceFenceGame getInstance() {
        if (instance == null) {
            instance = new PatternSequenceFenceGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
