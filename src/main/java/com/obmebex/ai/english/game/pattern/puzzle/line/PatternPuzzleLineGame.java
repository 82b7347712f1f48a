/*
 * Pattern game where the child turns the pieces of a picture of lines until the lines join up.
 * One shared instance; its asset type is pattern.puzzle.line.
 */
package com.obmebex.ai.english.game.pattern.puzzle.line;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternPuzzleLineGame extends BaseAiEnglishGameGame<PatternPuzzleLineWorld, PatternPuzzleLineAsset> {

    public static final String TYPE = "pattern.puzzle.line";

    private static PatternPuzzleLineGame instance;

    public static PatternPuzzleLineGame getInstance() {
        if (instance == null) {
            instance = new PatternPuzzleLineGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
