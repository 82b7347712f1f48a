/*
 * The table of the "math.color.order" game: the scene and its transition, the colour scene with
 * its three targets (slots bb1-bb3), the paper and the teaching board, the hidden colour order
 * pieces (their count is the number of pieces), the places of the drag pieces, the three sites
 * (empty, waiting, filled) with their lights, and the art of the pieces.
 */
package com.obmebex.ai.english.game.math.color.order;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.color.order";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("scene_color", "SPINE", "scene_color.skel", "600c", "400c"),
                new JadeAssetInfo("paper", "IMAGE", "paper.png", "600c", "560c"),
                new JadeAssetInfo("teach", "SPINE", "teach.skel", "600c", "200c"),
                new JadeAssetInfo("color_order1", "SPINE", "color_order.skel", "380c", "560c"),
                new JadeAssetInfo("color_order2", "SPINE", "color_order.skel", "600c", "560c"),
                new JadeAssetInfo("color_order3", "SPINE", "color_order.skel", "820c", "560c"),
                new JadeAssetInfo("create_drag_1", "POSITION", "", "380c", "560c"),
                new JadeAssetInfo("create_drag_2", "POSITION", "", "600c", "560c"),
                new JadeAssetInfo("create_drag_3", "POSITION", "", "820c", "560c"),
                new JadeAssetInfo("site1", "LIST", "static.txt/site_empty;static.txt/site_wait;static.txt/site_full", "380c", "560c"),
                new JadeAssetInfo("site2", "LIST", "static.txt/site_empty;static.txt/site_wait;static.txt/site_full", "600c", "560c"),
                new JadeAssetInfo("site3", "LIST", "static.txt/site_empty;static.txt/site_wait;static.txt/site_full", "820c", "560c"),
                new JadeAssetInfo("light1", "SPINE", "light.skel", "380c", "560c"),
                new JadeAssetInfo("light2", "SPINE", "light.skel", "600c", "560c"),
                new JadeAssetInfo("light3", "SPINE", "light.skel", "820c", "560c"),
                new JadeAssetInfo("piece1", "IMAGE", "static.txt/color_order1", "", ""),
                new JadeAssetInfo("piece2", "IMAGE", "static.txt/color_order2", "", ""),
                new JadeAssetInfo("piece3", "IMAGE", "static.txt/color_order3", "", ""),
                new JadeAssetInfo("tv_site_arrow", "IMAGE", "static.txt/tv_site_arrow", "", ""),
        };
    }
}
