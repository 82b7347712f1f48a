/*
 * Declares the worksheet screen's three assets (background image, back-button Spine skeleton and
 * copy-button image) with their placements, and holds the asset type key the game reports.
 */
package com.obmebex.ai.english.game.ui.support.worksheet;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 游戏资源配置
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.support.worksheet";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600.0c", "0"),
                new JadeAssetInfo("back", "SPINE", "/ui/base/return.skel", "!70.0c", "!61.5c"),
                new JadeAssetInfo("copy", "IMAGE", "copy.png", "929.5c", "332.5c"),
        };
    }
}
