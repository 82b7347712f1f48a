/*
 * The i-spy board: seven slots for the pictures of the first type and four for the second
 * (select_a to select_k, their type in select_type_*), the four hearts of the skill line and the
 * stars that fly to them, the stage with its light, the ribbons and the places of the dancers;
 * the pictures (right and wrong ones of both types, with a stamp for each right one), the border
 * and heart that mark a found picture (placed by the *_offset rows), and the dancer that comes
 * on stage for each right picture.
 */
package com.obmebex.ai.english.game.word.select.ispy2;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.select.ispy2";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_bg", "IMAGE", "", "600c", "400c"));
        for (int i = 0; i < 11; i++) {
            String slot = String.valueOf((char) ('a' + i));
            boolean first = i < 7;
            int column = first ? i % 4 : (i - 7);
            int row = first ? i / 4 : 2;
            rows.add(new JadeAssetInfo("select_" + slot, "POSITION", "", (180 + 240 * column) + "c", (260 + 190 * row) + "c"));
            rows.add(new JadeAssetInfo("select_type_" + slot, "VALUE", first ? "type1" : "type2"));
        }
        for (int i = 0; i < 4; i++) {
            String letter = String.valueOf((char) ('a' + i));
            rows.add(new JadeAssetInfo("heart_" + letter, "SPINE", "heart.skel", (420 + 120 * i) + "c", "80c"));
            rows.add(new JadeAssetInfo("flying_star_" + letter, "SPINE", "star.skel", "600c", "400c"));
            rows.add(new JadeAssetInfo("dancer_pos_" + (i + 1), "POSITION", "", (300 + 200 * i) + "c", "560c"));
        }
        rows.add(new JadeAssetInfo("stage", "IMAGE", "", "600c", "650c"));
        rows.add(new JadeAssetInfo("stage_light", "SPINE", "stage_light.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_ribbon", "SPINE", "ribbon.skel", "600c", "400c"));
        for (String type : new String[] {"type1", "type2"}) {
            rows.add(new JadeAssetInfo(type + "_border_offset", "POSITION", "", "0", "0"));
            rows.add(new JadeAssetInfo(type + "_heart_offset", "POSITION", "", "50", "-50"));
            rows.add(new JadeAssetInfo(type + "_border", "IMAGE", ""));
            rows.add(new JadeAssetInfo(type + "_heart", "IMAGE", ""));
            int wrong = type.equals("type1") ? 11 : 8;
            for (int i = 1; i <= 3; i++) {
                rows.add(new JadeAssetInfo(type + "_right" + i, "IMAGE", ""));
                rows.add(new JadeAssetInfo(type + "_right" + i + "_marking", "IMAGE", ""));
                rows.add(new JadeAssetInfo(type + "_right" + i + "_dancer", "VALUE", "dancer_" + i));
            }
            for (int i = 1; i <= wrong; i++) {
                rows.add(new JadeAssetInfo(type + "_wrong" + i, "IMAGE", ""));
            }
        }
        for (int i = 1; i <= 3; i++) {
            rows.add(new JadeAssetInfo("dancer_" + i, "SPINE", "dancer_" + i + ".skel"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
