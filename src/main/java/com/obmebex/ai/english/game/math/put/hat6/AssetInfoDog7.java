/*
 * The items of level 7 of the dog theme of "math.put.hat6": a big and a small hat, pair of glasses and bow.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDog7 extends JadeAssetInfo {

    public AssetInfoDog7() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("hat_big", "IMAGE", "hat_big.png", "", ""),
                new JadeAssetInfo("hat_small", "IMAGE", "hat_small.png", "", ""),
                new JadeAssetInfo("glasses_big", "IMAGE", "glasses_big.png", "", ""),
                new JadeAssetInfo("glasses_small", "IMAGE", "glasses_small.png", "", ""),
                new JadeAssetInfo("bow_big", "IMAGE", "bow_big.png", "", ""),
                new JadeAssetInfo("bow_small", "IMAGE", "bow_small.png", "", ""),
        };
    }
}
