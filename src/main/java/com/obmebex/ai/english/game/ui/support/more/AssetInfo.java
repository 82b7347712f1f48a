/*
 * Declares every asset the support-more screen loads. Each entry gives a lookup key, a loader kind
 * (IMAGE or SPINE), a path and two position strings. UiSupportMoreWorld fetches entries by key,
 * for example scene, title and line, plus the static.txt text images used as labels and section
 * titles.
 */
package com.obmebex.ai.english.game.ui.support.more;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * UiSupportMoreGame.getType returns this value, which links the game to this asset set.
     */
    public static String TYPE = "ui.support.more";

    public AssetInfo () {
        // The title_ keys are looked up by adding each category name to that prefix, so the key
        // set must match UiSupportMoreWorld.CATEGORIES.
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_bg", "SPINE", "scene_bg.skel", "600c", "400c"),
                new JadeAssetInfo("title", "SPINE", "title.skel", "600c", "!144"),
                new JadeAssetInfo("line", "SPINE", "line.skel", "", ""),
                new JadeAssetInfo("back", "SPINE", "/ui/base/return.skel", "!70.0c", "!61.5c"),
                new JadeAssetInfo("purchased_modules", "IMAGE", "static.txt/purchased_modules", "", ""),
                new JadeAssetInfo("title_english", "IMAGE", "static.txt/title_english", "", ""),
                new JadeAssetInfo("title_chinese", "IMAGE", "static.txt/title_chinese", "", ""),
                new JadeAssetInfo("title_other", "IMAGE", "static.txt/title_other", "", ""),
                new JadeAssetInfo("purchased", "IMAGE", "static.txt/purchased", "", ""),
                new JadeAssetInfo("update", "IMAGE", "static.txt/update", "", ""),
                new JadeAssetInfo("in_use", "IMAGE", "static.txt/in_use", "", ""),
                new JadeAssetInfo("download", "IMAGE", "static.txt/download", "", ""),
                new JadeAssetInfo("open", "IMAGE", "static.txt/open", "", "")
        };
    }
}
