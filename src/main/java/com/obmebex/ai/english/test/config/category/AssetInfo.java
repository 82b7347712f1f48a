/*
 * Lists the named assets the category-picker world looks up: two spine entities found by name, the
 * enabled and disabled button images, and two bitmap fonts, with TYPE matching
 * TestConfigCategoryGame.TYPE.
 */
package com.obmebex.ai.english.test.config.category;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 资源路径表
 */
public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "test.config.category";

    public AssetInfo() {
        // Each name here is the key the world later passes to findEntity, getRegion or
        // getBitmapFont.
        data = new JadeAssetInfo[]{
            new JadeAssetInfo("board", "SPINE", "", "600c", "400c"),
            new JadeAssetInfo("button", "SPINE", "", "706.5c", "703c"),
            new JadeAssetInfo("button_enable", "IMAGE", "static.txt/button_enable", "", ""),
            new JadeAssetInfo("button_disable", "IMAGE", "static.txt/button_disable", "", ""),
            new JadeAssetInfo("label_small_font", "BITMAP", "/test/base/label_small.font", "", ""),
            new JadeAssetInfo("label_large_font", "BITMAP", "/test/base/label_large.font", "", ""),
        };
    }
}
