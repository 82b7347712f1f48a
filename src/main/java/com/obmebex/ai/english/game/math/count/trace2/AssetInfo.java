/*
 * The table of the "math.count.trace2" game: the scene, its transition, and the number board the
 * world copies three times (the base asset adds the site, the bubbles, the numbers and the things).
 */
package com.obmebex.ai.english.game.math.count.trace2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.count.trace2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "", ""),
        };
    }
}
