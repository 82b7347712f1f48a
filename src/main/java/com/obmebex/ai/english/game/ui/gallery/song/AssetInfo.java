/*
 * Declares the asset table for the song gallery screen under TYPE. Each entry gives an id, a kind
 * (SPINE or IMAGE), a path and two further fields.
 */
package com.obmebex.ai.english.game.ui.gallery.song;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.gallery.song";

    public AssetInfo(){
        super();
        // The world looks these assets up by id through getSpine and getTextureRegion, so renaming
        // an id here breaks that lookup. The ids used are "scene", "title", "cd", "lock",
        // "highlight" and "hint".
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("back", "SPINE", "aienglish/ui/base/return.skel", "!70c", "!61.5c"),
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("title", "SPINE", "", "", ""),
                new JadeAssetInfo("cd", "SPINE", "cd.skel", "", ""),
                new JadeAssetInfo("lock", "IMAGE", "static.txt/lock", "", ""),
                new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", ""),
                new JadeAssetInfo("highlight", "SPINE", "aienglish/spine/highlight_1.skel", "", ""),
                new JadeAssetInfo("hint", "SPINE", "aienglish/spine/hint.skel", "", ""),
        };
    }
}
