/*
 * Animal game where each animal is dragged to its home. Launched with the animals of the round. One
 * shared instance; its asset type is animal.match.home.
 */
package com.obmebex.ai.english.game.animal.match.home;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AnimalMatchHomeGame extends BaseAiEnglishGameGame<AnimalMatchHomeWorld, AnimalMatchHomeAsset> {

    public static final String TYPE = "animal.match.home";

    private static AnimalMatchHomeGame instance;

    public static AnimalMatchHomeGame getInstance() {
        if (instance == null) {
            instance = new AnimalMatchHomeGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
