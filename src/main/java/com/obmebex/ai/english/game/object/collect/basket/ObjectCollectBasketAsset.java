/*
 * Builds the asset list for the basket catching game. It takes the base game assets and adds the
 * physics and category assets. It also registers six spine skeletons for each word name and
 * declares the looping and effect sound names.
 */
package com.obmebex.ai.english.game.object.collect.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectCollectBasketAsset extends BaseAiEnglishGameAsset {

    /** The folder of the falling things' skeletons (six looks of each word). */
    static final String SPINE_ROOT = "aienglish/game/spine/shared/collect";

    public ObjectCollectBasketAsset(JadeGame<?, ?> context) {
        super(context);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        // The base list is extended in place, so the physics and category entries follow the
        // shared game assets.
        List<AssetEntry> assets = super.getGameAssets();
        assets.addAll(getPhysicsAndCategoryAssets());
        return assets;
    }

    @Override
    public String getAtlasPath() {
        return buildName(true);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();

        // item=[name]+[group]_spine
        for (String name : getGameInfo().getNames()) {
            // Groups 1 to 6 match the group strings the world draws when it spawns an item; a name
            // such as "apple" yields keys "apple1_spine" to "apple6_spine", loaded from
            // "apple1_0.25.skel" and so on.
            for (int i = 1; i <= 6; i++) {
                assets.add(new JadeAssetInfo(name + i + "_spine", "SPINE", "//" + SPINE_ROOT + "/" + name + i + "_0.25.skel"));
            }
        }

        return assets;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] { "catch_object", "walking" };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] { "heart_energy", "object_slide_in2", "drop_2", "catch_1", "giggle_1" };
    }
}
