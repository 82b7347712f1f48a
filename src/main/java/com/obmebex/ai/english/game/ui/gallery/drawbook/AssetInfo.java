/*
 * Lists the assets the drawbook gallery screen loads, keyed by name with a type, file path and two
 * position values that are kept exactly as written. The world looks up "scene", "scene_bg",
 * "title" and "back" with findEntity, and builds each book and divider from the "book" and "line"
 * skeletons.
 */
package com.obmebex.ai.english.game.ui.gallery.drawbook;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Asset type key that UiGalleryDrawbookGame.getAssetType returns.
     */
    public static String TYPE = "ui.gallery.drawbook";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_bg", "SPINE", "scene_bg.skel", "600c", "400c"),
                new JadeAssetInfo("title", "IMAGE", "title_{0}.png", "600c", "!80c"),
                new JadeAssetInfo("book", "SPINE", "book.skel", "", ""),
                new JadeAssetInfo("line", "SPINE", "line.skel", "", ""),
                new JadeAssetInfo("back", "SPINE", "aienglish/ui/base/return.skel", "!70c", "!61.5c"),
                new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", ""),
        };
    }
}
