/*
 * The table of the "math.put.box" game: the scene transition, the ten places the things lie on
 * (board_position_i), the ten places in the box (box_position_i), the three places of the number
 * choices (select_i), and the seven pictures of things.
 */
package com.obmebex.ai.english.game.math.put.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.put.box";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "900c", "400c"));
        for (int i = 0; i < 10; i++) {
            rows.add(new JadeAssetInfo("board_position_" + i, "POSITION", "",
                    String.valueOf(120 + 110 * (i % 5)), String.valueOf(250 + 160 * (i / 5))));
            rows.add(new JadeAssetInfo("box_position_" + i, "POSITION", "",
                    String.valueOf(780 + 70 * (i % 5)), String.valueOf(320 + 90 * (i / 5))));
        }
        for (int i = 0; i < 3; i++) {
            rows.add(new JadeAssetInfo("select_" + i, "POSITION", "", String.valueOf(300 + 300 * i), "500"));
        }
        for (int i = 1; i <= 7; i++) {
            rows.add(new JadeAssetInfo("object" + i, "IMAGE", "object" + i + ".png", "", ""));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
