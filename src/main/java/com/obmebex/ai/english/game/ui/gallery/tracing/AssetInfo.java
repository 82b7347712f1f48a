/*
 * Declares the tracing gallery's assets under TYPE, which UiGalleryTracingGame returns from
 * getAssetType. Each entry pairs a lookup key with a type and a path. The world and its word
 * groups fetch back, scene, block, arrow_1 to arrow_4 and lock by those keys.
 */
package com.obmebex.ai.english.game.ui.gallery.tracing;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * UiGalleryTracingGame.getAssetType returns this value, which ties this list to that game.
     */
    public static String TYPE = "ui.gallery.tracing";

    {
        data = new JadeAssetInfo[]{
            // 返回
            new JadeAssetInfo("back", "SPINE", "aienglish/ui/base/return.skel", "!70c", "!61.5c"),
            
            // 场景
            new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
            new JadeAssetInfo("block", "SPINE", "block.skel", "", ""),
            
            // 箭头
            new JadeAssetInfo("arrow_1", "IMAGE", "static.txt/arrow_1", "", ""),
            new JadeAssetInfo("arrow_2", "IMAGE", "static.txt/arrow_2", "", ""),
            new JadeAssetInfo("arrow_3", "IMAGE", "static.txt/arrow_3", "", ""),
            new JadeAssetInfo("arrow_4", "IMAGE", "static.txt/arrow_4", "", ""),
            
            // 锁
            new JadeAssetInfo("lock", "IMAGE", "static.txt/lock", "", ""),
            
            // 助手
            new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", ""),
        };
    }
}
