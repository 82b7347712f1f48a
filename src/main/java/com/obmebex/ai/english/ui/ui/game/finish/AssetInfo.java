/*
 * Asset table of the game finish dialog: its board (a list of two looks, the second shown once the
 * coins are counted), the coin and its shine, and the sounds of the dialog coming in and going
 * out; the digit frames of the board ("number", digit d at level d + 1) and of the coin ("att"),
 * and the five digit places on the board.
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
                new JadeAssetInfo("number", "LIST", "static.txt/number"),
                new JadeAssetInfo("att", "LIST", "static.txt/att"),
                new JadeAssetInfo("pos_number_0", "POSITION", "", "520c", "430c"),
                new JadeAssetInfo("pos_number_1", "POSITION", "", "560c", "430c"),
                new JadeAssetInfo("pos_number_2", "POSITION", "", "600c", "430c"),
                new JadeAssetInfo("pos_number_3", "POSITION", "", "640c", "430c"),
                new JadeAssetInfo("pos_number_4", "POSITION", "", "680c", "430c"),
        };
    }
}
