/*
 * The asset table of the placeholder screen: its skip button, a region of the folder's
 * static.txt.
 */
package com.obmebex.ai.english.game.test.game.placeholder;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.game.placeholder";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("skip", "IMAGE", "", "", "")
        };
    }
}
