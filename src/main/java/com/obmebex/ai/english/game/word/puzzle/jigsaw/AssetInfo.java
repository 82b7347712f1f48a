/*
 * Lists the entities of the word jigsaw: the blackboard (its pos_box1-4 bones are the places the
 * pieces wait at, anchor_board the node the groove keeps its height to), the groove the picture
 * goes into, the four parts of the word's picture where they belong (display_a to display_d,
 * from the word's atlas; "{0}" is the game's word), the pieces dragged onto them (select_a to
 * select_d) and the figure that shows once the picture is whole.
 */
package com.obmebex.ai.english.game.word.puzzle.jigsaw;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.puzzle.jigsaw";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_blackboard", "SPINE", "blackboard.skel", "420c", "380c"));
        rows.add(new JadeAssetInfo("groove", "IMAGE", "{0}.txt/groove", "420c", "380c"));
        for (int i = 0; i < 4; i++) {
            String part = String.valueOf((char) ('a' + i));
            rows.add(new JadeAssetInfo("display_" + part, "IMAGE", "{0}.txt/display_" + part,
                    (340 + 160 * (i % 2)) + "c", (300 + 160 * (i / 2)) + "c"));
            rows.add(new JadeAssetInfo("select_" + part, "IMAGE", "{0}.txt/select_" + part));
        }
        rows.add(new JadeAssetInfo("finish", "SPINE", "finish.skel", "420c", "380c"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
