/*
 * The asset table of the inverse-kinematics test screen: the skeleton whose arm follows the
 * finger (its bones bone51, bone49, bone71, bone93 and control, its IK constraint "control").
 */
package com.obmebex.ai.english.game.test.spine.ik;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.spine.ik";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("object", "SPINE", "object.json", "600c", "400c")
        };
    }
}
