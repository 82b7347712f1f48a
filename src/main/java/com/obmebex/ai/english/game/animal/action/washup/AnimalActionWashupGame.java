/*
 * Animal game where the child washes an animal: brush, soap, shower, nozzle and dryer in turn.
 * Launched with the animal. One shared instance; its asset type is animal.action.washup.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AnimalActionWashupGame extends BaseAiEnglishGameGame<AnimalActionWashupWorld, AnimalActionWashupAsset> {

    public static final String TYPE = "animal.action.washup";

    private static AnimalActionWashupGame instance;

    public static AnimalActionWashupGame getInstance() {
        if (instance == null) {
            instance = new AnimalActionWashupGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
