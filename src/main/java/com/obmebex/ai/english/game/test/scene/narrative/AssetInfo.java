/*
 * The asset table of the narrative test screen: the circles that step back and forward through
 * the narrative lines, and the font of the line shown.
 */
package com.obmebex.ai.english.game.test.scene.narrative;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.scene.narrative";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("circle_left", "IMAGE", "circle_left.png", "200c", "600c"),
                new JadeAssetInfo("circle_right", "IMAGE", "circle_right.png", "1000c", "600c"),
                new JadeAssetInfo("guide", "BITMAP", "guide.fnt", "", "")
        };
    }
}
