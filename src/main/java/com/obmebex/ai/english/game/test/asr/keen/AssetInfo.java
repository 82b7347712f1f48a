/*
 * The asset table of the IK dots test screen: the skeleton with the IK constraints "l_arm", "h"
 * and "control" that the dots steer, and the dot's picture.
 */
package com.obmebex.ai.english.game.test.asr.keen;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.asr.keen";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("object", "SPINE", "object.json", "600c", "400c"),
                new JadeAssetInfo("dot", "IMAGE", "dot.png")
        };
    }
}
