/*
 * Asset table of the counting page under the key drawbook.select.count: the page scene (its slots
 * sign1, sign2... mark where the sign of each counted object goes), the signs, and the number
 * board (its att slot shows the number of number.txt).
 */
package com.obmebex.ai.english.game.drawbook.select.count;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.select.count";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "100", "100"),
                new JadeAssetInfo("sign", "LIST", "static.txt/sign"),
                new JadeAssetInfo("board", "SPINE", "board.skel"),
        };
    }
}
