/*
 * Animal game in the jungle: the child collects the named animals among the plants. Launched with
 * the animals of the round. One shared instance; its asset type is animal.collect.jungle.
 */
package com.obmebex.ai.english.game.animal.collect.jungle;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AnimalCollectJungleGame extends BaseAiEnglishGameGame<AnimalCollectJungleWorld, AnimalCollectJungleAsset> {

    public static final String TYPE = "animal.collect.jungle";

    private static AnimalCollectJungleGame instance;

    public static AnimalCollectJungleGame getInstance() {
        if (instance == null) {
            instance = new AnimalCollectJungleGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
