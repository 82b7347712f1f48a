/*
 * Pattern game where the child puts the missing dolls into a grid of dolls whose colours follow a
 * pattern. Launched with the colours (words) of the dolls. One shared instance; its asset type is
 * pattern.next.doll.
 */
package com.obmebex.ai.english.game.pattern.next.doll;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternNextDollGame extends BaseAiEnglishGameGame<PatternNextDollWorld, PatternNextDollAsset> {

    public static final String TYPE = "pattern.next.doll";

    private static PatternNextDollGame instance;

    public static PatternNextDollGame getInstance() {
        if (instance == null) {
            instance = new PatternNextDollGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
