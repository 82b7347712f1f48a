/*
 * Asset table of the click-to-reveal popup page under the key drawbook.popup.click: the board, and
 * on it two pictures to tap (right1, right2), each over the picture that takes its place once
 * tapped (right1_finish, right2_finish, drawn first so the tap picture covers it).
 */
package com.obmebex.ai.english.game.drawbook.popup.click;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.popup.click";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "board.png", "600c", "400c"),
                new JadeAssetInfo("right1_finish", "IMAGE", "right_finish.png", "450c", "400c"),
                new JadeAssetInfo("right2_finish", "IMAGE", "right_finish.png", "750c", "400c"),
                new JadeAssetInfo("right1", "IMAGE", "right.png", "450c", "400c"),
                new JadeAssetInfo("right2", "IMAGE", "right.png", "750c", "400c"),
        };
    }
}
