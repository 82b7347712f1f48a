/*
 * Lists the entities of the rotating puzzle: the blackboard (anchor_board the node the pieces keep
 * their height to), the four quarters of the word's picture (piece0 to piece3, from the word's
 * atlas; "{0}" is the game's word) and the figure that shows once the picture is whole.
 */
package com.obmebex.ai.english.game.object.puzzle.rotate;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.puzzle.rotate";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_blackboard", "SPINE", "blackboard.skel", "600c", "400c"));
        for (int i = 0; i < ObjectPuzzleRotateWorld.NUM_ITEMS; i++) {
            String x = (600 + ObjectPuzzleRotateWorld.BOARD_WIDTH * (i % 2 - 0.5f)) + "c";
            String y = (400 + ObjectPuzzleRotateWorld.BOARD_WIDTH * (i / 2 - 0.5f)) + "c";
            rows.add(new JadeAssetInfo("piece" + i, "IMAGE", "{0}.txt/piece" + i, x, y));
        }
        rows.add(new JadeAssetInfo("finish", "SPINE", "finish.skel", "600c", "400c"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
