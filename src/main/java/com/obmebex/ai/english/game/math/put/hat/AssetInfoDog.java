/*
 * The actors of the "math.put.hat" game for the word "dog": a big and a small dog of one skeleton,
 * and the entrance the dogs come in with.
 */
package com.obmebex.ai.english.game.math.put.hat;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDog extends JadeAssetInfo {

    public static String TYPE = "math.put.hat";

    public AssetInfoDog() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("dog_big", "SPINE", "dog.skel", "", ""),
                new JadeAssetInfo("dog_small", "SPINE", "dog.skel", "", ""),
                new JadeAssetInfo("dog_transition", "SPINE", "dog_transition.skel", "600c", "400c"),
        };
    }
}
