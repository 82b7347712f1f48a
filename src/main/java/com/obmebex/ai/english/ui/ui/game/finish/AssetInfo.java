/*
 * Asset table of the game finish dialog: its board (a list of two looks, the second shown once the
 * coins are counted), the coin and its shine, and the sounds of the dialog coming in and going
 * out.
 */
package com.obmebex.ai.english.ui.ui.game.finish;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.game.finish";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "LIST", "static.txt/board;static.txt/board_selected", "600c", "400c"),
                new JadeAssetInfo("coin", "SPINE", "coin.skel", "600c", "360c"),
                new JadeAssetInfo("coin_shine", "SPINE", "coin_shine.skel", "600c", "360c"),
                new JadeAssetInfo("in", "SOUND", "in.mp3"),
                new JadeAssetInfo("out", "SOUND", "out.mp3"),
        };
    }
}
