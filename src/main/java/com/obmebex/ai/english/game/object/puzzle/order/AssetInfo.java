/*
 * Lists the entities of the strip puzzle: the blackboard (anchor_board the node the strips keep
 * their height to), the places of the three strips of the board (piece_a to piece_c, their
 * centres), the word's figure whose picture the strips show (display), the frame that marks a
 * strip and the sound of strips changing places.
 */
package com.obmebex.ai.english.game.object.puzzle.order;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.puzzle.order";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_blackboard", "SPINE", "blackboard.skel", "600c", "400c"));
        int strip = ObjectPuzzleOrderWorld.BOARD_LENGTH / ObjectPuzzleOrderWorld.NUM_ITEMS;
        for (int i = 0; i < ObjectPuzzleOrderWorld.NUM_ITEMS; i++) {
            rows.add(new JadeAssetInfo("piece_" + (char) ('a' + i), "POSITION", "",
                    (600 - ObjectPuzzleOrderWorld.BOARD_LENGTH / 2 + strip / 2 + strip * i) + "c", "400c"));
        }
        rows.add(new JadeAssetInfo("display", "SPINE", "{0}.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("highlight", "IMAGE", "static.txt/highlight"));
        rows.add(new JadeAssetInfo("board_shifting", "SOUND", "/effect/board_shifting.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
