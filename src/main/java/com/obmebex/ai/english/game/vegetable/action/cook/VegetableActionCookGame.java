/*
 * Vegetable game where the child cooks: washes, cuts and puts the named vegetables into the pot.
 * Launched with the vegetables of the round. One shared instance; its asset type is
 * vegetable.action.cook.
 */
package com.obmebex.ai.english.game.vegetable.action.cook;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class VegetableActionCookGame extends BaseAiEnglishGameGame<VegetableActionCookWorld, VegetableActionCookAsset> {

    public static final String TYPE = "vegetable.action.cook";

    private static VegetableActionCookGame instance;

    public static VegetableActionCookGame getInstance() {
        if (instance == null) {
            instance = new VegetableActionCookGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
