/*
 * The asset table of the listen-and-select game: the places of the parent's seven cards on the left
 * half (pos_l1 to pos_l7) and of the child's on the right half (pos_r1 to pos_r7), in two columns
 * each.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "family.listen.select";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("pos_l1", "POSITION", "", "100c", "130c"),
                new JadeAssetInfo("pos_l2", "POSITION", "", "280c", "220c"),
                new JadeAssetInfo("pos_l3", "POSITION", "", "100c", "310c"),
                new JadeAssetInfo("pos_l4", "POSITION", "", "280c", "400c"),
                new JadeAssetInfo("pos_l5", "POSITION", "", "100c", "490c"),
                new JadeAssetInfo("pos_l6", "POSITION", "", "280c", "580c"),
                new JadeAssetInfo("pos_l7", "POSITION", "", "100c", "670c"),
                new JadeAssetInfo("pos_r1", "POSITION", "", "1100c", "670c"),
                new JadeAssetInfo("pos_r2", "POSITION", "", "920c", "580c"),
                new JadeAssetInfo("pos_r3", "POSITION", "", "1100c", "490c"),
                new JadeAssetInfo("pos_r4", "POSITION", "", "920c", "400c"),
                new JadeAssetInfo("pos_r5", "POSITION", "", "1100c", "310c"),
                new JadeAssetInfo("pos_r6", "POSITION", "", "920c", "220c"),
                new JadeAssetInfo("pos_r7", "POSITION", "", "1100c", "130c")
        };
    }
}
