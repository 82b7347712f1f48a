/*
 * The table of the "math.count.sticker2" game: the scene transition, the blackboard the blocks
 * slide to, six blocks, and the places the picked blocks stand on for each count (mode_<count>_i,
 * counts 3 to 5).
 */
package com.obmebex.ai.english.game.math.count.sticker2;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.count.sticker2";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("blackboard", "IMAGE", "blackboard.png", "600c", "330c"));
        for (int i = 1; i <= 6; i++) {
            rows.add(new JadeAssetInfo("object_" + i, "IMAGE", "object_" + i + ".png", (140 + 150 * i) + "c", "600c"));
        }
        for (int count = 3; count <= 5; count++) {
            for (int i = 1; i <= count; i++) {
                rows.add(new JadeAssetInfo("mode_" + count + "_" + i, "POSITION", "",
                        String.valueOf(600 - 75 * count + 150 * (i - 1)), "260"));
            }
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
