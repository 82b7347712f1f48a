/*
 * Lists the assets the test home screen loads: a background scene image, a back button image, and
 * two bitmap fonts whose ids match the font keys the home world reads.
 */
package com.obmebex.ai.english.test.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.home";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "/test/menu/shared/scene.jpg", "600c", "400c"),
                new JadeAssetInfo("back", "IMAGE", "/ui/base/back.png", "", ""),

                new JadeAssetInfo("label_small_font", "BITMAP", "label_small.font", "", ""),
                new JadeAssetInfo("label_large_font", "BITMAP", "label_large.font", "", "")
        };
    }
}
