/*
 * The asset table of the partial-drawing test screen: the scene picture and the three pictures
 * that the carousel shows in turn.
 */
package com.obmebex.ai.english.game.test.draw.partial;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.draw.partial";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.png", "0", "0"),
                new JadeAssetInfo("image_a", "IMAGE", "image_a.png"),
                new JadeAssetInfo("image_b", "IMAGE", "image_b.png"),
                new JadeAssetInfo("image_c", "IMAGE", "image_c.png")
        };
    }
}
