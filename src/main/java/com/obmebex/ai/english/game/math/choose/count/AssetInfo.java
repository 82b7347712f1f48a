/*
 * The asset table of the math.choose.count game: the scene, the two cards (card0, card1) and the
 * three places of the number boards (board_position0 to 2).
 */
package com.obmebex.ai.english.game.math.choose.count;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.choose.count";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("card0", "IMAGE", "static.txt/card", "350c", "300c"),
                new JadeAssetInfo("card1", "IMAGE", "static.txt/card", "850c", "300c"),
                new JadeAssetInfo("board_position0", "POSITION", "", "300c", "640c"),
                new JadeAssetInfo("board_position1", "POSITION", "", "600c", "640c"),
                new JadeAssetInfo("board_position2", "POSITION", "", "900c", "640c"),
        };
    }
}
