/*
 * Animal game in a theatre: an animal is hidden behind the curtain and the child names it by its
 * sound or shape. Launched with the animals of the round. One shared instance; its asset type is
 * animal.identify.theater.
 */
package com.obmebex.ai.english.game.animal.identify.theater;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class AnimalIdentifyTheaterGame extends BaseAiEnglishGameGame<AnimalIdentifyTheaterWorld, AnimalIdentifyTheaterAsset> {

    public static final String TYPE = "animal.identify.theater";

    private static AnimalIdentifyTheaterGame instance;

    public static AnimalIdentifyTheaterGame getInstance() {
        if (instance == null) {
            instance = new AnimalIdentifyTheaterGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }


    @Override
    protected JadeItem createItem() {
        return new AnimalIdentifyTheaterItem(this);
    }
}
