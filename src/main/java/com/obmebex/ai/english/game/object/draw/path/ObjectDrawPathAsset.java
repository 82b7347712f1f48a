/*
 * Builds the list of files to load for the draw-path game. It takes the inherited list and, when
 * the first item says so, adds one more scene transition image for that item.
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import java.util.Arrays;
import java.util.List;

/** 美术配置 */
public class ObjectDrawPathAsset extends BaseAiEnglishAsrGameAsset {

    public ObjectDrawPathAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();

        // Only the first item name is used, so a round with several items still loads one image.
        String objectName = getGame().getItemNames()[0];
        String wordAudio = getGame().getItemStore().getItem(objectName).Attributes[1];
        // The null check comes first, so a missing attribute adds nothing instead of throwing;
        // only the exact string "true" turns the image on.
        if (wordAudio != null && wordAudio.equals("true")) {
            // For the item "pancakes" the added path is getAssetDir() +
            // "/scene_transition_pancakes2.png".
            assets.addAll(Arrays.asList(
                    new AssetEntry(getAssetDir() + "/scene_transition_" + objectName + "2" + ".png", 1, 1L, "image/png")
            ));
        }
        return assets;
    }
}
