/*
 * Pattern game where the child picks the animal that comes next in the row. One shared instance;
 * its asset type is pattern.next.animal.
 */
package com.obmebex.ai.english.game.pattern.next.animal;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PatternNextAnimalGame extends BaseAiEnglishGameGame<PatternNextAnimalWorld, PatternNextAnimalAsset> {

    public static final String TYPE = "pattern.next.animal";

    private static PatternNextAnimalGame instance;

    public static PatternNextAnimalGame getInstance() {
        if (instance == null) {
            instance = new PatternNextAnimalGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
