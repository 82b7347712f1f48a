/*
 * The table of the "math.count.yard" game: the yard transition and the places the actors stand
 * on, the front row for 4 columns (pos_a_4_i) and the back row for 3 (pos_b_3_i), with the digit
 * pictures the boards show.
 */
package com.obmebex.ai.english.game.math.count.yard;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.count.yard";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("pos_a_4_1", "POSITION", "", "300", "620"),
                new JadeAssetInfo("pos_a_4_2", "POSITION", "", "500", "620"),
                new JadeAssetInfo("pos_a_4_3", "POSITION", "", "700", "620"),
                new JadeAssetInfo("pos_a_4_4", "POSITION", "", "900", "620"),
                new JadeAssetInfo("pos_b_3_1", "POSITION", "", "400", "420"),
                new JadeAssetInfo("pos_b_3_2", "POSITION", "", "600", "420"),
                new JadeAssetInfo("pos_b_3_3", "POSITION", "", "800", "420"),
                new JadeAssetInfo("static.txt", "ATLAS", "static.txt", "", ""),
        };
    }
}
