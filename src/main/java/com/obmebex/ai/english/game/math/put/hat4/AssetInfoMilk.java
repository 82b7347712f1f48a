/*
 * The level "milk" of the "math.put.hat4" game: the big and the small milk of one skeleton, the
 * clothing of the colours its level record gives each size, and the slot of each actor that shows
 * a piece once it is worn.
 */
package com.obmebex.ai.english.game.math.put.hat4;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoMilk extends JadeAssetInfo {

    public static String TYPE = "math.put.hat4";

    public AssetInfoMilk() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("milk_big", "SPINE", "milk.skel", "", ""),
                new JadeAssetInfo("milk_small", "SPINE", "milk.skel", "", ""),
                new JadeAssetInfo("hat_red", "IMAGE", "hat_red.png", "", ""),
                new JadeAssetInfo("hat_blue", "IMAGE", "hat_blue.png", "", ""),
                new JadeAssetInfo("glass_black", "IMAGE", "glass_black.png", "", ""),
                new JadeAssetInfo("glass_white", "IMAGE", "glass_white.png", "", ""),
                new JadeAssetInfo("bow_pink", "IMAGE", "bow_pink.png", "", ""),
                new JadeAssetInfo("bow_yellow", "IMAGE", "bow_yellow.png", "", ""),
                new JadeAssetInfo("big_hat_slot", "VALUE", "extra_hat", "", ""),
                new JadeAssetInfo("small_hat_slot", "VALUE", "extra_hat", "", ""),
                new JadeAssetInfo("big_glass_slot", "VALUE", "extra_glass", "", ""),
                new JadeAssetInfo("small_glass_slot", "VALUE", "extra_glass", "", ""),
                new JadeAssetInfo("big_bow_slot", "VALUE", "extra_bow", "", ""),
                new JadeAssetInfo("small_bow_slot", "VALUE", "extra_bow", "", ""),
        };
    }
}
