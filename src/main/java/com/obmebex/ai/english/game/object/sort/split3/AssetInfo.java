/*
 * Asset table of the split3 sorting game: the two scenes (B is drawn mirrored), the pictures of
 * the six things as they are picked ("select_item<row>_<col>") and as they rest on their scene
 * ("display_item<row>_<col>"), the markers of their places on the scenes and of their starting
 * places ("select_<row a|b>_<col a|b|c>"), and the names of the two kinds (type1, type2).
 */
package com.obmebex.ai.english.game.object.sort.split3;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.sort.split3";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_a", "IMAGE", "static.txt/scene_a", "300c", "300c"),
                new JadeAssetInfo("scene_b", "IMAGE", "static.txt/scene_b", "900c", "300c"),
                new JadeAssetInfo("select_item1_1", "IMAGE", "static.txt/item1_1", "", ""),
                new JadeAssetInfo("select_item1_2", "IMAGE", "static.txt/item1_2", "", ""),
                new JadeAssetInfo("select_item1_3", "IMAGE", "static.txt/item1_3", "", ""),
                new JadeAssetInfo("select_item2_1", "IMAGE", "static.txt/item2_1", "", ""),
                new JadeAssetInfo("select_item2_2", "IMAGE", "static.txt/item2_2", "", ""),
                new JadeAssetInfo("select_item2_3", "IMAGE", "static.txt/item2_3", "", ""),
                new JadeAssetInfo("display_item1_1", "IMAGE", "static.txt/item1_1", "", ""),
                new JadeAssetInfo("display_item1_2", "IMAGE", "static.txt/item1_2", "", ""),
                new JadeAssetInfo("display_item1_3", "IMAGE", "static.txt/item1_3", "", ""),
                new JadeAssetInfo("display_item2_1", "IMAGE", "static.txt/item2_1", "", ""),
                new JadeAssetInfo("display_item2_2", "IMAGE", "static.txt/item2_2", "", ""),
                new JadeAssetInfo("display_item2_3", "IMAGE", "static.txt/item2_3", "", ""),
                new JadeAssetInfo("pos_item1_1", "POSITION", "", "200c", "300c"),
                new JadeAssetInfo("pos_item1_2", "POSITION", "", "300c", "300c"),
                new JadeAssetInfo("pos_item1_3", "POSITION", "", "400c", "300c"),
                new JadeAssetInfo("pos_item2_1", "POSITION", "", "200c", "300c"),
                new JadeAssetInfo("pos_item2_2", "POSITION", "", "300c", "300c"),
                new JadeAssetInfo("pos_item2_3", "POSITION", "", "400c", "300c"),
                new JadeAssetInfo("select_a_a", "POSITION", "", "150c", "640c"),
                new JadeAssetInfo("select_a_b", "POSITION", "", "330c", "680c"),
                new JadeAssetInfo("select_a_c", "POSITION", "", "510c", "640c"),
                new JadeAssetInfo("select_b_a", "POSITION", "", "690c", "680c"),
                new JadeAssetInfo("select_b_b", "POSITION", "", "870c", "640c"),
                new JadeAssetInfo("select_b_c", "POSITION", "", "1050c", "680c"),
                new JadeAssetInfo("type1", "TEXT", "type1.txt", "", ""),
                new JadeAssetInfo("type2", "TEXT", "type2.txt", "", ""),
        };
    }
}
