/*
 * Lazily creates one shared game instance. When preparing assets, it replaces the shared image
 * name list with the current word list, which the asset and world classes then read.
 */
package com.obmebex.ai.english.game.object.draw.zombie;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.object.draw.zombie.images.ImageRegistry;

import java.util.Arrays;

public class ObjectDrawZombieGame extends BaseAiEnglishGameGame<ObjectDrawZombieWorld, ObjectDrawZombieAsset> {
    private static ObjectDrawZombieGame instance;

    public static ObjectDrawZombieGame getInstance() {
        if (instance == null) {
            instance = new ObjectDrawZombieGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void prepareAssets() {
        super.prepareAssets();

        // Clearing first stops words from an earlier run from staying in the static list.
        ImageRegistry.imageNames.clear();
        ImageRegistry.imageNames.addAll(Arrays.asList(getWords()));
    }
}
