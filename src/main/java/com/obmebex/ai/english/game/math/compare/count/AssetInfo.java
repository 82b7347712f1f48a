/*
 * The asset table of the math.compare.count game: the scene, the two boards, the eight boxes in
 * two rows of four (box_position_a to d above, e to h below), the eight places the items start
 * from, and the board, box and item skeletons.
 */
package com.obmebex.ai.english.game.math.compare.count;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Only a table: its constructor fills the inherited data array with one row per place or skeleton.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The type string this table is filed under, the same as the compare-count game's.
     */
    public static String TYPE = "math.compare.count";

    public AssetInfo() {
        // The rows pair up by height: board_position_a and boxes a to d share y 200, and
        // board_position_b and boxes e to h share y 420, so each board heads one row of four
        // boxes. The boxes step 200 along x from 330 to 930 in both rows, and the eight item
        // places step 140 from 110 to 1090 at y 680, one for each box. board, box, object and
        // frame_red have no place here; frame_red is a picture from frame.txt rather than a
        // skeleton.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("board_position_a", "POSITION", "", "120c", "200c"),
                new JadeAssetInfo("board_position_b", "POSITION", "", "120c", "420c"),
                new JadeAssetInfo("box_position_a", "POSITION", "", "330c", "200c"),
                new JadeAssetInfo("box_position_b", "POSITION", "", "530c", "200c"),
                new JadeAssetInfo("box_position_c", "POSITION", "", "730c", "200c"),
                new JadeAssetInfo("box_position_d", "POSITION", "", "930c", "200c"),
                new JadeAssetInfo("box_position_e", "POSITION", "", "330c", "420c"),
                new JadeAssetInfo("box_position_f", "POSITION", "", "530c", "420c"),
                new JadeAssetInfo("box_position_g", "POSITION", "", "730c", "420c"),
                new JadeAssetInfo("box_position_h", "POSITION", "", "930c", "420c"),
                new JadeAssetInfo("item_position_a", "POSITION", "", "110c", "680c"),
                new JadeAssetInfo("item_position_b", "POSITION", "", "250c", "680c"),
                new JadeAssetInfo("item_position_c", "POSITION", "", "390c", "680c"),
                new JadeAssetInfo("item_position_d", "POSITION", "", "530c", "680c"),
                new JadeAssetInfo("item_position_e", "POSITION", "", "670c", "680c"),
                new JadeAssetInfo("item_position_f", "POSITION", "", "810c", "680c"),
                new JadeAssetInfo("item_position_g", "POSITION", "", "950c", "680c"),
                new JadeAssetInfo("item_position_h", "POSITION", "", "1090c", "680c"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "", ""),
                new JadeAssetInfo("box", "SPINE", "box.skel", "", ""),
                new JadeAssetInfo("object", "SPINE", "object.skel", "", ""),
                new JadeAssetInfo("frame_red", "IMAGE", "frame.txt/red1", "", ""),
        };
    }
}
