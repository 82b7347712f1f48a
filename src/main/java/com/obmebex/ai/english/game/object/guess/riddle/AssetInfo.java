/*
 * Lists the entities of the riddle game: the cloud, the curtain that opens, the horn that plays
 * the riddle, the three boxes (select_box_a to _c, each with a white copy select_box1_x, a paper
 * select_boxpaper_x and the place of its word select_word_x) and the particle effect of a right
 * box.
 */
package com.obmebex.ai.english.game.object.guess.riddle;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.riddle";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("cloud", "SPINE", "cloud.skel", "600c", "110c"));
        rows.add(new JadeAssetInfo("curtain", "SPINE", "curtain.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("horn", "SPINE", "horn.skel", "160c", "300c"));
        for (int i = 0; i < ObjectGuessRiddleWorld.NUM_CLICK_ENTITIES; i++) {
            String letter = String.valueOf((char) ('a' + i));
            String x = (330 + 270 * i) + "c";
            rows.add(new JadeAssetInfo("select_box_" + letter, "SPINE", "box.skel", x, "430c"));
            rows.add(new JadeAssetInfo("select_box1_" + letter, "SPINE", "box_white.skel", x, "430c"));
            rows.add(new JadeAssetInfo("select_boxpaper_" + letter, "IMAGE", "static.txt/paper", x, "640c"));
            rows.add(new JadeAssetInfo("select_word_" + letter, "POSITION", "", x, "640c"));
        }
        rows.add(new JadeAssetInfo("particle_effect", "SPINE", "particle.skel", "600c", "400c"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
