/*
 * Asset table of the two-board sorting game: the two scenes, a board above each (its picture shows
 * in the board's "hint_board_4" slot), three places on each scene where the things settle, the six
 * places the things wait on below, and the things of each group.
 */
package com.obmebex.ai.english.game.object.sort.split;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.sort.split";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_a", "IMAGE", "static.txt/scene_a", "300c", "360c"),
                new JadeAssetInfo("scene_b", "IMAGE", "static.txt/scene_b", "900c", "360c"),
                new JadeAssetInfo("board_a", "SPINE", "board.skel", "300c", "110c"),
                new JadeAssetInfo("board_b", "SPINE", "board.skel", "900c", "110c"),
                new JadeAssetInfo("display_a_1", "SPINE", "display.skel", "200c", "360c"),
                new JadeAssetInfo("display_a_2", "SPINE", "display.skel", "300c", "360c"),
                new JadeAssetInfo("display_a_3", "SPINE", "display.skel", "400c", "360c"),
                new JadeAssetInfo("display_b_1", "SPINE", "display.skel", "800c", "360c"),
                new JadeAssetInfo("display_b_2", "SPINE", "display.skel", "900c", "360c"),
                new JadeAssetInfo("display_b_3", "SPINE", "display.skel", "1000c", "360c"),
                new JadeAssetInfo("select_1", "POSITION", "", "150c", "660c"),
                new JadeAssetInfo("select_2", "POSITION", "", "330c", "690c"),
                new JadeAssetInfo("select_3", "POSITION", "", "510c", "660c"),
                new JadeAssetInfo("select_4", "POSITION", "", "690c", "690c"),
                new JadeAssetInfo("select_5", "POSITION", "", "870c", "660c"),
                new JadeAssetInfo("select_6", "POSITION", "", "1050c", "690c"),
                new JadeAssetInfo("items_fruit", "VALUE", "apple,banana,grape"),
                new JadeAssetInfo("items_vegetable", "VALUE", "carrot,tomato,potato"),
        };
    }
}
