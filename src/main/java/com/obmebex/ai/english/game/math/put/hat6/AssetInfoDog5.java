/*
 * The items of level 5 of the dog theme of "math.put.hat6": a big and a small hat and pair of glasses.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDog5 extends JadeAssetInfo {

    public AssetInfoDog5() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("hat_big", "IMAGE", "hat_big.png", "", ""),
                new JadeAssetInfo("hat_small", "IMAGE", "hat_small.png", "", ""),
                new JadeAssetInfo("glasses_big", "IMAGE", "glasses_big.png", "", ""),
                new JadeAssetInfo("glasses_small", "IMAGE", "glasses_small.png", "", ""),
        };
    }
}
