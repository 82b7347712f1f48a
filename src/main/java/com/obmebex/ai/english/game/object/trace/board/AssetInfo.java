/*
 * Asset table of the dot-to-dot board game: the scene, the board, the dots in their order (a
 * house: walls, roof and back to the start), the piece, the dot looks, and where the finished
 * picture of the word shows.
 */
package com.obmebex.ai.english.game.object.trace.board;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.trace.board";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "420c"),
                new JadeAssetInfo("point_1", "POSITION", "", "450c", "600c"),
                new JadeAssetInfo("point_2", "POSITION", "", "750c", "600c"),
                new JadeAssetInfo("point_3", "POSITION", "", "750c", "380c"),
                new JadeAssetInfo("point_4", "POSITION", "", "600c", "220c"),
                new JadeAssetInfo("point_5", "POSITION", "", "450c", "380c"),
                new JadeAssetInfo("point_6", "POSITION", "", "450c", "600c"),
                new JadeAssetInfo("picture", "POSITION", "", "600c", "420c"),
                new JadeAssetInfo("piece", "IMAGE", "static.txt/piece"),
                new JadeAssetInfo("dot", "IMAGE", "static.txt/dot"),
                new JadeAssetInfo("dot_lit", "IMAGE", "static.txt/dot_lit"),
        };
    }
}
