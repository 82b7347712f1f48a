/*
 * Asset table of the shelf game: the shelf with its nine shadows (three rows of three), the board
 * below with its three places ("board_0" to "board_2"), the pictures of the nine words ("item_a"
 * to "item_i"), the bug and the light that flashes where a picture lands.
 */
package com.obmebex.ai.english.game.object.patch.shelf;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * The class holds no logic of its own: its constructor only fills the inherited data array with
 * the rows of the shelf scene.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The key of this game, the same text as the tail of its package name.
     */
    public static String TYPE = "object.patch.shelf";

    public AssetInfo() {
        // Shadow_n sits at column n % 3 and row n / 3 of a three-by-three grid. The columns are at
        // x 360, 600 and 840, and the rows are at y 140, 300 and 460. For example, shadow_5 is
        // column 2, row 1, at (840, 300), and its picture is shadow_f, the sixth letter. The board
        // places reuse the three column x values at y 680, so board_i stands below shadow column
        // i. The item, bug and light rows leave both coordinates empty, so this table gives them
        // no position.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("shelf", "SPINE", "shelf.skel", "600c", "300c"),
                new JadeAssetInfo("shadow_0", "IMAGE", "static.txt/shadow_a", "360c", "140c"),
                new JadeAssetInfo("shadow_1", "IMAGE", "static.txt/shadow_b", "600c", "140c"),
                new JadeAssetInfo("shadow_2", "IMAGE", "static.txt/shadow_c", "840c", "140c"),
                new JadeAssetInfo("shadow_3", "IMAGE", "static.txt/shadow_d", "360c", "300c"),
                new JadeAssetInfo("shadow_4", "IMAGE", "static.txt/shadow_e", "600c", "300c"),
                new JadeAssetInfo("shadow_5", "IMAGE", "static.txt/shadow_f", "840c", "300c"),
                new JadeAssetInfo("shadow_6", "IMAGE", "static.txt/shadow_g", "360c", "460c"),
                new JadeAssetInfo("shadow_7", "IMAGE", "static.txt/shadow_h", "600c", "460c"),
                new JadeAssetInfo("shadow_8", "IMAGE", "static.txt/shadow_i", "840c", "460c"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "600c", "680c"),
                new JadeAssetInfo("board_0", "POSITION", "", "360c", "680c"),
                new JadeAssetInfo("board_1", "POSITION", "", "600c", "680c"),
                new JadeAssetInfo("board_2", "POSITION", "", "840c", "680c"),
                new JadeAssetInfo("item_a", "SPINE", "item_a.skel", "", ""),
                new JadeAssetInfo("item_b", "SPINE", "item_b.skel", "", ""),
                new JadeAssetInfo("item_c", "SPINE", "item_c.skel", "", ""),
                new JadeAssetInfo("item_d", "SPINE", "item_d.skel", "", ""),
                new JadeAssetInfo("item_e", "SPINE", "item_e.skel", "", ""),
                new JadeAssetInfo("item_f", "SPINE", "item_f.skel", "", ""),
                new JadeAssetInfo("item_g", "SPINE", "item_g.skel", "", ""),
                new JadeAssetInfo("item_h", "SPINE", "item_h.skel", "", ""),
                new JadeAssetInfo("item_i", "SPINE", "item_i.skel", "", ""),
                new JadeAssetInfo("bug1", "SPINE", "bug1.skel", "", ""),
                new JadeAssetInfo("light", "SPINE", "light.skel", "", ""),
        };
    }
}
