/*
 * The asset table of the single-animation test screen: the scene skeleton whose "effect" the
 * intro plays.
 */
package com.obmebex.ai.english.game.test.single.animate;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.single.animate";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "600c", "400c")
        };
    }
}
