/*
 * Lists the entities of the tangram board: the blackboard (its pos_box1-4 bones are the places
 * the pieces wait at, anchor_board the node the picture keeps its height to), the twelve pieces of
 * the word's picture where they belong (display_a to display_l, from the word's atlas; "{0}" is
 * the game's word) and the figure that shows once the picture is whole.
 */
package com.obmebex.ai.english.game.object.puzzle.tangram;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.puzzle.tangram";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_blackboard", "SPINE", "blackboard.skel", "420c", "380c"));
        for (int i = 0; i < ObjectPuzzleTangramWorld.NUM_DRAG_ENTITIES; i++) {
            String x = (320 + 100 * (i % 3)) + "c";
            String y = (230 + 100 * (i / 3)) + "c";
            rows.add(new JadeAssetInfo("display_" + (char) ('a' + i), "IMAGE", "{0}.txt/display_" + (char) ('a' + i), x, y));
        }
        rows.add(new JadeAssetInfo("finish", "SPINE", "finish.skel", "420c", "380c"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
