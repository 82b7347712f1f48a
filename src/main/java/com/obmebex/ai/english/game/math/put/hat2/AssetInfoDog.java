/*
 * The actors of the "math.put.hat2" game for the word "dog": a big and a small dog of one skeleton.
 */
package com.obmebex.ai.english.game.math.put.hat2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDog extends JadeAssetInfo {

    public static String TYPE = "math.put.hat2";

    public AssetInfoDog() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("dog_big", "SPINE", "dog.skel", "", ""),
                new JadeAssetInfo("dog_small", "SPINE", "dog.skel", "", ""),
        };
    }
}
