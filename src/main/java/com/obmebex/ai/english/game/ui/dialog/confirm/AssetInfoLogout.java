/*
 * Logout layout: the same board, the b-style confirm and cancel images, and message2.png as a
 * fixed message, which UiDialogConfirmAsset adds to its load list.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoLogout extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfoLogout() {
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "408.5c"),
                new JadeAssetInfo("confirm", "IMAGE", "static.txt/confirm_b", "467.5c", "489c"),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel_b", "736.5c", "489c"),
                new JadeAssetInfo("img_message", "IMAGE","message2.png", "", "")
        };
    }

}
