/*
 * Adds one image entry per word in ImageRegistry.imageNames to the base asset list, so each word's
 * picture loads along with the shared game assets.
 */
package com.obmebex.ai.english.game.object.draw.zombie;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.object.draw.zombie.images.ImageRegistry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectDrawZombieAsset extends BaseAiEnglishGameAsset {
    public ObjectDrawZombieAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();

        // The list is read when this method runs, so only names that
        // ObjectDrawZombieGame.prepareAssets has already placed there get an entry, and an empty
        // list adds nothing.
        for (int i = 0; i < ImageRegistry.imageNames.size(); i++) {
            String name = ImageRegistry.imageNames.get(i);
            assetInfos.add(new JadeAssetInfo(ImageRegistry.getImagePath(name), "IMAGE",
                    "{category}.txt" + "/" + name));
        }

        return assetInfos;
    }
}
