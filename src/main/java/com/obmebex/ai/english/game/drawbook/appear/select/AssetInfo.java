/*
 * Asset table of the find-the-right-pictures page under the key drawbook.appear.select: the board,
 * the right pictures (right1, right2) among the wrong ones (wrong1, wrong2), and where the right
 * ones go once all are found (right_pos1, right_pos2).
 */
package com.obmebex.ai.english.game.drawbook.appear.select;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.appear.select";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "board.png", "600c", "400c"),
                new JadeAssetInfo("right1", "IMAGE", "right.png", "300c", "400c"),
                new JadeAssetInfo("wrong1", "IMAGE", "wrong.png", "500c", "400c"),
                new JadeAssetInfo("right2", "IMAGE", "right.png", "700c", "400c"),
                new JadeAssetInfo("wrong2", "IMAGE", "wrong.png", "900c", "400c"),
                new JadeAssetInfo("right_pos1", "POSITION", "", "350", "200"),
                new JadeAssetInfo("right_pos2", "POSITION", "", "650", "200"),
        };
    }
}
