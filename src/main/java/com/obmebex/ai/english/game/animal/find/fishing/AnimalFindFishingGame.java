/*
 * Animal game where the child fishes the named sea animals out of the water. Launched with the
 * animals of the round. One shared instance; its asset type is animal.find.fishing.
 */
package com.obmebex.ai.english.game.animal.find.fishing;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AnimalFindFishingGame extends BaseAiEnglishGameGame<AnimalFindFishingWorld, AnimalFindFishingAsset> {

    public static final String TYPE = "animal.find.fishing";

    private static AnimalFindFishingGame instance;

    public static AnimalFindFishingGame getInstance() {
        if (instance == null) {
            instance = new AnimalFindFishingGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    /**
     * The animals to fish; the first is this round's.
     */
    public String[] getTargetNames() {
        return getWords();
    }
}
