/*
 * Layout identical to the default one, except that the message image is fixed to message1.png, one
 * of the two images UiDialogConfirmAsset adds to its load list.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDownloadUsingDataStream extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfoDownloadUsingDataStream() {
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "408.5c"),
                new JadeAssetInfo("confirm", "IMAGE", "static.txt/confirm_a", "467.5c", "489c"),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel_a", "736.5c", "489c"),
                new JadeAssetInfo("img_message", "IMAGE","message1.png", "", "")
        };
    }

}
