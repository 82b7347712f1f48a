/*
 * Asset table of the split2 sorting game: the two scenes (B is drawn mirrored), the markers of the
 * two boards, of the three display places on each board and of the six starting places
 * ("select_<board a|b>_<place a|b|c>"), the board skeleton with its two hint pictures, and the
 * words that name the scenes.
 */
package com.obmebex.ai.english.game.object.sort.split2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.sort.split2";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_a", "IMAGE", "static.txt/scene_a", "300c", "330c"),
                new JadeAssetInfo("scene_b", "IMAGE", "static.txt/scene_b", "900c", "330c"),
                new JadeAssetInfo("pos_board1", "POSITION", "", "300c", "130c"),
                new JadeAssetInfo("pos_board2", "POSITION", "", "300c", "130c"),
                new JadeAssetInfo("pos_item1_1", "POSITION", "", "200c", "330c"),
                new JadeAssetInfo("pos_item1_2", "POSITION", "", "300c", "330c"),
                new JadeAssetInfo("pos_item1_3", "POSITION", "", "400c", "330c"),
                new JadeAssetInfo("pos_item2_1", "POSITION", "", "200c", "330c"),
                new JadeAssetInfo("pos_item2_2", "POSITION", "", "300c", "330c"),
                new JadeAssetInfo("pos_item2_3", "POSITION", "", "400c", "330c"),
                new JadeAssetInfo("select_a_a", "POSITION", "", "150c", "640c"),
                new JadeAssetInfo("select_a_b", "POSITION", "", "330c", "680c"),
                new JadeAssetInfo("select_a_c", "POSITION", "", "510c", "640c"),
                new JadeAssetInfo("select_b_a", "POSITION", "", "690c", "680c"),
                new JadeAssetInfo("select_b_b", "POSITION", "", "870c", "640c"),
                new JadeAssetInfo("select_b_c", "POSITION", "", "1050c", "680c"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "", ""),
                new JadeAssetInfo("hint_a", "IMAGE", "static.txt/hint_a", "", ""),
                new JadeAssetInfo("hint_b", "IMAGE", "static.txt/hint_b", "", ""),
        };
    }
}
