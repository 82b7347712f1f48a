/*
 * The items of level 3 of the dog theme of "math.put.hat6": a big and a small hat.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDog3 extends JadeAssetInfo {

    public AssetInfoDog3() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("hat_big", "IMAGE", "hat_big.png", "", ""),
                new JadeAssetInfo("hat_small", "IMAGE", "hat_small.png", "", ""),
        };
    }
}
