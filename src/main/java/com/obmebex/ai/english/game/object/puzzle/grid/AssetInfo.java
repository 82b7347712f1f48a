/*
 * Lists the entities of the grid puzzle: the board, the check mark of the right word card, the
 * finished picture of each level (display_a...), the places of the three word cards and of the
 * five shapes to pick, and the grid: its first cell's corner (grid_init) and a cell's size
 * (grid_size, as a position).
 */
package com.obmebex.ai.english.game.object.puzzle.grid;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.puzzle.grid";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("check", "IMAGE", "static.txt/check", "600c", "400c"));
        for (int i = 0; i < 2; i++) {
            rows.add(new JadeAssetInfo("display_" + (char) ('a' + i), "IMAGE", "static.txt/display" + (i + 1), "420c", "400c"));
        }
        for (int i = 0; i < 3; i++) {
            rows.add(new JadeAssetInfo("word_" + (char) ('a' + i), "POSITION", "", (300 * i + 300) + "c", "400c"));
        }
        for (int i = 0; i < 5; i++) {
            rows.add(new JadeAssetInfo("shape_select_" + (char) ('a' + i), "POSITION", "", "1000c", (140 * i + 120) + "c"));
        }
        rows.add(new JadeAssetInfo("grid_init", "POSITION", "", "240", "160"));
        rows.add(new JadeAssetInfo("grid_size", "POSITION", "", "120", "120"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
