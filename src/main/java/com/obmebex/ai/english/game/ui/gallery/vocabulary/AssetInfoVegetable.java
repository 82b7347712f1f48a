/*
 * Describes the assets for the vegetable vocabulary gallery as a list of Spine skeletons, each
 * flagged lazy_loading. It has no stage images, unlike the transportation table.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游戏资源信息。
 */
public class AssetInfoVegetable extends JadeAssetInfo {

    /**
     * Same type string as the transportation table, so it does not identify this set alone.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    public AssetInfoVegetable() {
        // Each key maps to a file with the same name plus ".skel", so renaming either one means
        // renaming the other.
        data = new JadeAssetInfo[] {
                //spines
                new JadeAssetInfo("vfx_bean5", "SPINE", "vfx_bean5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_carrot5", "SPINE", "vfx_carrot5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_cauliflower2", "SPINE", "vfx_cauliflower2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_ginger3", "SPINE", "vfx_ginger3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_leek4", "SPINE", "vfx_leek4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_lettuce6", "SPINE", "vfx_lettuce6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_mushroom5", "SPINE", "vfx_mushroom5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_onion3", "SPINE", "vfx_onion3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pumpkin5", "SPINE", "vfx_pumpkin5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_seed3", "SPINE", "vfx_seed3.skel", "", "", "lazy_loading")
        };
    }
}
