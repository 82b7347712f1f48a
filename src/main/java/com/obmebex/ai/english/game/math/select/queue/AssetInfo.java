/*
 * The table of the "math.select.queue" game: the scene transition, whose bones place the two
 * choice buttons and whose bg_object3 slot splits its layers, and the choice skeleton the world
 * builds its two buttons from.
 */
package com.obmebex.ai.english.game.math.select.queue;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.select.queue";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("choice", "SPINE", "choice.skel", "", ""),
        };
    }
}
