/*
 * The asset table of the opposites game: the hippo, whose slots "left_pic" and "right_pic" show the
 * two pictures of a round and whose boxes "bb_left_pic" and "bb_right_pic" take the taps on them.
 */
package com.obmebex.ai.english.game.antonym.find.hippo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "antonym.find.hippo";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("hippo", "SPINE", "hippo.skel", "600c", "400c")
        };
    }
}
