/*
 * Asset table of the shape-match game: the board and its four papers at the bottom, the four shape
 * shadows that are the drop targets, and the four shape actors ("select") that are dragged onto
 * them. The world finds the numbered rows as "paper", i and so on. The actors' places are their
 * skeletons' origins, in their middle, each on its paper (the world scales them about it).
 */
package com.obmebex.ai.english.game.object.shape.match;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.shape.match";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("display_shadow_0", "IMAGE", "static.txt/shadow_0", "210c", "300c"),
                new JadeAssetInfo("display_shadow_1", "IMAGE", "static.txt/shadow_1", "470c", "300c"),
                new JadeAssetInfo("display_shadow_2", "IMAGE", "static.txt/shadow_2", "730c", "300c"),
                new JadeAssetInfo("display_shadow_3", "IMAGE", "static.txt/shadow_3", "990c", "300c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "660c"),
                new JadeAssetInfo("paper_0", "IMAGE", "static.txt/paper", "210c", "650c"),
                new JadeAssetInfo("paper_1", "IMAGE", "static.txt/paper", "470c", "650c"),
                new JadeAssetInfo("paper_2", "IMAGE", "static.txt/paper", "730c", "650c"),
                new JadeAssetInfo("paper_3", "IMAGE", "static.txt/paper", "990c", "650c"),
                new JadeAssetInfo("select_0", "SPINE", "shape_0.skel", "990", "650"),
                new JadeAssetInfo("select_1", "SPINE", "shape_1.skel", "730", "650"),
                new JadeAssetInfo("select_2", "SPINE", "shape_2.skel", "210", "650"),
                new JadeAssetInfo("select_3", "SPINE", "shape_3.skel", "470", "650"),
        };
    }
}
