/*
 * Lists the base assets of the lesson screen by filling the inherited data table in the
 * constructor. The entries are a scene, a back button, a title and a star title, a helper
 * character, and highlight, hint and progress animations. Each entry gives a key, a type, a file
 * and two position strings.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Every lesson asset table in this package declares this same TYPE string.
     */
    public static String TYPE = "ui.course.lesson";

    public AssetInfo() {
        super();
        // Only the title entry has a {0} placeholder in its file name.
        data = new JadeAssetInfo[] {
                // 场景
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "600c", "400c", ""),

                // 返回
                new JadeAssetInfo("back", "IMAGE", "aienglish/ui/base/back.png", "!70.0c", "!61.5c", ""),

                // 小标题
                new JadeAssetInfo("title", "SPINE", "title_{0}.skel", "607c", "175", ""),

                // 小星星标题
                new JadeAssetInfo("title_star", "SPINE", "title_star.skel", "607c", "175", ""),

                new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel",  "", "", ""),
                new JadeAssetInfo("highlight", "SPINE", "aienglish/spine/highlight_1.skel",  "", "", ""),
                new JadeAssetInfo("hint", "SPINE", "aienglish/spine/hint.skel",  "", "", ""),
                new JadeAssetInfo("progress", "SPINE", "progress.skel",  "", "", ""),
        };
    }

}
