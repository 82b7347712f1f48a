/*
 * The paint grid's table: the three paper places (paper_0 to paper_2) and the paper skeleton
 * (its word slot shows one of the pictures right, wrong1, wrong2 of the word's atlas; "{0}" is the
 * game's word), the groove and the first cell's centre and the cell size of the 9x9 grid
 * (block_init, block_size), the cell's colours (color, colour 1 first), the eraser and the six
 * pencils, the house paper, the line and hand of the hint, and the light.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.paint.grid";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(new JadeAssetInfo("paper_" + i, "POSITION", "", String.valueOf(250 + 350 * i), "400"));
        }
        rows.add(new JadeAssetInfo("select_paper", "SPINE", "select_paper.skel"));
        for (String picture : new String[]{"right", "wrong1", "wrong2"}) {
            rows.add(new JadeAssetInfo(picture, "IMAGE", "{0}.txt/" + picture));
        }
        rows.add(new JadeAssetInfo("block_groove", "IMAGE", "", "570c", "370c"));
        rows.add(new JadeAssetInfo("block_init", "POSITION", "", "330", "130"));
        rows.add(new JadeAssetInfo("block_size", "POSITION", "", "60", "60"));
        StringBuilder colors = new StringBuilder();
        for (int color = 1; color <= 7; color++) {
            colors.append(color > 1 ? ";" : "").append("static.txt/color_").append(color);
        }
        rows.add(new JadeAssetInfo("color", "LIST", colors.toString(), "0", "0"));
        rows.add(new JadeAssetInfo("eraser", "IMAGE", "", "960c", "700c"));
        for (int i = 0; i < 6; i++) {
            int place = i + 1;
            rows.add(new JadeAssetInfo("pencil_" + i, "IMAGE", "{0}.txt/pencil_" + (char) ('a' + i),
                    (960 + 160 * (place % 2)) + "c", (700 - 140 * (place / 2)) + "c"));
        }
        rows.add(new JadeAssetInfo("house_paper", "SPINE", "house_paper.skel", "1060c", "110c"));
        rows.add(new JadeAssetInfo("house_paper_hint", "IMAGE", "{0}.txt/house_paper_hint"));
        rows.add(new JadeAssetInfo("hint_line", "IMAGE", "", "570c", "40c"));
        rows.add(new JadeAssetInfo("hint", "IMAGE", "", "600c", "400c"));
        rows.add(new JadeAssetInfo("light", "IMAGE", "", "570c", "370c"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
