/*
 * Layout with the board and buttons only and no message image; for this variant the message
 * arrives as text in the second argument, and addMessageContent draws it.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoSupportMore extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfoSupportMore() {
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "408.5c"),
                new JadeAssetInfo("confirm", "IMAGE", "static.txt/confirm_a", "467.5c", "489c"),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel_a", "736.5c", "489c")
        };
    }

}
