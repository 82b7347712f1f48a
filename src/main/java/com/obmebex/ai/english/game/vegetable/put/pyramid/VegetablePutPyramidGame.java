/*
 * Vegetable game where the child stacks the named vegetables into a pyramid. Launched with the
 * vegetables of the round. One shared instance; its asset type is vegetable.put.pyramid.
 */
package com.obmebex.ai.english.game.vegetable.put.pyramid;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class VegetablePutPyramidGame extends BaseAiEnglishGameGame<VegetablePutPyramidWorld, VegetablePutPyramidAsset> {

    public static final String TYPE = "vegetable.put.pyramid";

    private static VegetablePutPyramidGame instance;

    public static VegetablePutPyramidGame getInstance() {
        if (instance == null) {
            instance = new VegetablePutPyramidGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}
