/*
 * Asset table of the fence pattern game under the key pattern.sequence.fence: the fence, its
 * fifteen nails in a row (nail_1 to nail_15), the six places below where the missing boards wait
 * (board_1 to board_6, the board skeleton showing a kind by its skin), and the effect of a board
 * being nailed.
 */
package com.obmebex.ai.english.game.pattern.sequence.fence;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.sequence.fence";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("fence", "IMAGE", "static.txt/fence", "600c", "330c"),
                new JadeAssetInfo("nail_1", "SPINE", "nail.skel", "110c", "330c"),
                new JadeAssetInfo("nail_2", "SPINE", "nail.skel", "180c", "330c"),
                new JadeAssetInfo("nail_3", "SPINE", "nail.skel", "250c", "330c"),
                new JadeAssetInfo("nail_4", "SPINE", "nail.skel", "320c", "330c"),
                new JadeAssetInfo("nail_5", "SPINE", "nail.skel", "390c", "330c"),
                new JadeAssetInfo("nail_6", "SPINE", "nail.skel", "460c", "330c"),
                new JadeAssetInfo("nail_7", "SPINE", "nail.skel", "530c", "330c"),
                new JadeAssetInfo("nail_8", "SPINE", "nail.skel", "600c", "330c"),
                new JadeAssetInfo("nail_9", "SPINE", "nail.skel", "670c", "330c"),
                new JadeAssetInfo("nail_10", "SPINE", "nail.skel", "740c", "330c"),
                new JadeAssetInfo("nail_11", "SPINE", "nail.skel", "810c", "330c"),
                new JadeAssetInfo("nail_12", "SPINE", "nail.skel", "880c", "330c"),
                new JadeAssetInfo("nail_13", "SPINE", "nail.skel", "950c", "330c"),
                new JadeAssetInfo("nail_14", "SPINE", "nail.skel", "1020c", "330c"),
                new JadeAssetInfo("nail_15", "SPINE", "nail.skel", "1090c", "330c"),
                new JadeAssetInfo("board_1", "SPINE", "board.skel", "250c", "650c"),
                new JadeAssetInfo("board_2", "SPINE", "board.skel", "390c", "650c"),
                new JadeAssetInfo("board_3", "SPINE", "board.skel", "530c", "650c"),
                new JadeAssetInfo("board_4", "SPINE", "board.skel", "670c", "650c"),
                new JadeAssetInfo("board_5", "SPINE", "board.skel", "810c", "650c"),
                new JadeAssetInfo("board_6", "SPINE", "board.skel", "950c", "650c"),
                new JadeAssetInfo("nail_effect", "SPINE", "nail_effect.skel"),
        };
    }
}
