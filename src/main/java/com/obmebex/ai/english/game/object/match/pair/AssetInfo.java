/*
 * Asset table of the pair-matching game: the twelve pictures of the six pairs, scattered over the
 * scene ("item_<pair a..f>_<half a|b>", each at its middle, where the skeleton's root stands), the board at the bottom with its six places for the made
 * pairs ("completed_0" to "completed_5"), the star burst of a match and the glow round a picked
 * picture.
 */
package com.obmebex.ai.english.game.object.match.pair;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.match.pair";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "720c"),
                new JadeAssetInfo("completed_0", "IMAGE", "static.txt/completed_a", "225c", "720c"),
                new JadeAssetInfo("completed_1", "IMAGE", "static.txt/completed_b", "375c", "720c"),
                new JadeAssetInfo("completed_2", "IMAGE", "static.txt/completed_c", "525c", "720c"),
                new JadeAssetInfo("completed_3", "IMAGE", "static.txt/completed_d", "675c", "720c"),
                new JadeAssetInfo("completed_4", "IMAGE", "static.txt/completed_e", "825c", "720c"),
                new JadeAssetInfo("completed_5", "IMAGE", "static.txt/completed_f", "975c", "720c"),
                new JadeAssetInfo("item_a_a", "SPINE", "item_a.skel", "160", "150"),
                new JadeAssetInfo("item_a_b", "SPINE", "item_a.skel", "420", "330"),
                new JadeAssetInfo("item_b_a", "SPINE", "item_b.skel", "680", "160"),
                new JadeAssetInfo("item_b_b", "SPINE", "item_b.skel", "940", "340"),
                new JadeAssetInfo("item_c_a", "SPINE", "item_c.skel", "300", "480"),
                new JadeAssetInfo("item_c_b", "SPINE", "item_c.skel", "820", "500"),
                new JadeAssetInfo("item_d_a", "SPINE", "item_d.skel", "550", "340"),
                new JadeAssetInfo("item_d_b", "SPINE", "item_d.skel", "1050", "170"),
                new JadeAssetInfo("item_e_a", "SPINE", "item_e.skel", "150", "330"),
                new JadeAssetInfo("item_e_b", "SPINE", "item_e.skel", "700", "500"),
                new JadeAssetInfo("item_f_a", "SPINE", "item_f.skel", "420", "160"),
                new JadeAssetInfo("item_f_b", "SPINE", "item_f.skel", "950", "480"),
                new JadeAssetInfo("star_spine", "SPINE", "star.skel", "", ""),
                new JadeAssetInfo("circle", "IMAGE", "static.txt/circle", "", ""),
        };
    }
}
