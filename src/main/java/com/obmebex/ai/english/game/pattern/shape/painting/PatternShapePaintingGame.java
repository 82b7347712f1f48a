/*
 * Pattern game where the child fills a painting with its pieces, each on the place of its shape.
 * Launched with the word of the painting. One shared instance; its asset type is
 * pattern.shape.painting.
 */
package com.obmebex.ai.english.game.pattern.shape.painting;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternShapePaintingGame extends BaseAiEnglishGameGame<PatternShapePaintingWorld, PatternShapePaintingAsset> {

    public static final String TYPE = "pattern.shape.painting";

    private static PatternShapePaintingGame instance;

    public static PatternShapePaintingGame getInstance() {
        if (instance == null) {
            instance = new PatternShapePaintingGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
