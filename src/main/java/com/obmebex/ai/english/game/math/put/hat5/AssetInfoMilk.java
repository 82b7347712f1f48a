/*
 * The item "milk" of the "math.put.hat5" game: the big and the small milk of one skeleton, and the
 * clothing of the colours its item row gives each size.
 */
package com.obmebex.ai.english.game.math.put.hat5;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoMilk extends JadeAssetInfo {

    public static String TYPE = "math.put.hat5";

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
        };
    }
}
