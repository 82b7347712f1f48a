/*
 * The table of the "math.count.fruit" game: the cloud and grass that idle, the transition that
 * shows the fruit, and the three places the paper cards lie on.
 */
package com.obmebex.ai.english.game.math.count.fruit;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.count.fruit";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("cloud", "SPINE", "cloud.skel", "600c", "100c"),
                new JadeAssetInfo("grass", "SPINE", "grass.skel", "600c", "720c"),
                new JadeAssetInfo("transition", "SPINE", "scene_transition.skel", "600c", "300c"),
                new JadeAssetInfo("paper_position_0", "POSITION", "", "330c", "620c"),
                new JadeAssetInfo("paper_position_1", "POSITION", "", "600c", "620c"),
                new JadeAssetInfo("paper_position_2", "POSITION", "", "870c", "620c"),
                new JadeAssetInfo("paper", "SPINE", "paper.skel", "", ""),
        };
    }
}
