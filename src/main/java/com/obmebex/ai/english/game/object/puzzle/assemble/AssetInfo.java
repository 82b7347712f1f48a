/*
 * Lists the entities of the assemble scene: the board with the three papers, the table, the reel
 * and the machine with its track, the line and shadow the finished object stands on, the finished
 * object ("finish"), and for the game's word ("{0}") the six places of its parts (display_a-f,
 * hidden until a part is put there) and the six places of the parts on the track (select_a-f,
 * which only give size and position).
 */
package com.obmebex.ai.english.game.object.puzzle.assemble;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.puzzle.assemble";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("board_a", "SPINE", "board.skel", "600c", "130c"));
        for (int i = 0; i < ObjectPuzzleAssembleWorld.NUM_PAPERS; i++) {
            String name = ObjectPuzzleAssembleWorld.PAPER_NAMES[i];
            // the papers share one place, from which each one's skeleton draws it where the world's
            // paperOffsets point (300 apart, 240 above)
            rows.add(new JadeAssetInfo("paper_" + name, "SPINE", "paper_" + name + ".skel", "600", "380"));
        }
        rows.add(new JadeAssetInfo("table_a", "SPINE", "table.skel", "400c", "560c"));
        rows.add(new JadeAssetInfo("reel_a", "SPINE", "reel.skel", "1020c", "420c"));
        rows.add(new JadeAssetInfo("machine_b", "IMAGE", "static.txt/machine_b", "1020c", "560c"));
        rows.add(new JadeAssetInfo("machine_f", "IMAGE", "static.txt/machine_f", "1020c", "560c"));
        rows.add(new JadeAssetInfo("track", "IMAGE", "static.txt/track", "600c", "720c"));
        rows.add(new JadeAssetInfo("line", "IMAGE", "static.txt/line", "400c", "520c"));
        rows.add(new JadeAssetInfo("shadow", "IMAGE", "static.txt/shadow", "400c", "510c"));
        rows.add(new JadeAssetInfo("finish", "SPINE", "{0}_finish.skel", "400c", "380c"));
        for (int i = 0; i < ObjectPuzzleAssembleWorld.NUM_ITEMS; i++) {
            String index = String.valueOf((char) ('a' + i));
            rows.add(new JadeAssetInfo("display_" + index, "IMAGE", "{0}.txt/display_" + index,
                    (290 + 110 * (i % 3)) + "c", (290 + 110 * (i / 3)) + "c"));
            rows.add(new JadeAssetInfo("select_" + index, "IMAGE", "{0}.txt/select_" + index,
                    (150 + 180 * i) + "c", "700c"));
        }
        rows.add(new JadeAssetInfo("word_sentence", "SOUND", "{0}_sentence.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
