/*
 * Pattern game where the child lays the domino tiles of a row in the order of its pattern, each
 * tile carrying an animal. Launched with the animals of the row. One shared instance; its asset
 * type is pattern.sequence.domino.
 */
package com.obmebex.ai.english.game.pattern.sequence.domino;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternSequenceDominoGame extends BaseAiEnglishGameGame<PatternSequenceDominoWorld, PatternSequenceDominoAsset> {

    public static final String TYPE = "pattern.sequence.domino";

    private static PatternSequenceDominoGame instance;

    public static PatternSequenceDominoGame getInstance() {
        if (instance == null) {
            instance = new PatternSequenceDominoGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
