/*
 * Lists the entities of the board scene: the background pieces (each loops its "bg"), the four
 * boards of the scenery, the seven figures and their places, and the sound the boards turn with.
 */
package com.obmebex.ai.english.game.object.select.board;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.board";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        String[] backgrounds = {"bg_cloud", "bg_grass_righttop", "bg_grass_lefttop", "bg_house", "bg_grass_mid",
                "bg_tree", "bg_grass_left", "bg_grass_front"};
        for (int i = 0; i < backgrounds.length; i++) {
            rows.add(new JadeAssetInfo(backgrounds[i], "SPINE", "background.skel", (150 * i + 75) + "c", (i < 3 ? "100c" : "760c")));
        }
        for (int i = 0; i < 4; i++) {
            rows.add(new JadeAssetInfo("board" + i, "IMAGE", "static.txt/board", (300 * i + 150) + "c", "200c"));
        }
        for (int i = 1; i <= 7; i++) {
            String x = (160 * i - 40) + "c";
            rows.add(new JadeAssetInfo("man_" + i, "SPINE", "man.skel", x, "480c"));
            rows.add(new JadeAssetInfo("man_" + i + "_pos", "POSITION", "", x, "480c"));
        }
        rows.add(new JadeAssetInfo("object_slide_in3", "SOUND", "/effect/object_slide_in3.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
