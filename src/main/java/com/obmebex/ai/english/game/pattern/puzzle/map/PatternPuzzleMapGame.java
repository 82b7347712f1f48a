/*
 * Pattern game where the child follows the pattern of a map to its end. One shared instance; its
 * asset type is pattern.puzzle.map.
 */
package com.obmebex.ai.english.game.pattern.puzzle.map;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternPuzzleMapGame extends BaseAiEnglishGameGame<PatternPuzzleMapWorld, PatternPuzzleMapAsset> {

    public static final String TYPE = "pattern.puzzle.map";

    private static PatternPuzzleMapGame instance;

    public static PatternPuzzleMapGame getInstance() {
        if (instance == null) {
            instance = new PatternPuzzleMapGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
