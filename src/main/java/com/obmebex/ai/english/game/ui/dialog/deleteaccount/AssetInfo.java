/*
 * Lists the delete-account dialog's text image and cancel image, under the TYPE string that its
 * game returns as the asset type.
 */
package com.obmebex.ai.english.game.ui.dialog.deleteaccount;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.deleteaccount";

    public AssetInfo() {
        this.data = new JadeAssetInfo[]{
            new JadeAssetInfo("text", "IMAGE", "static.txt/text", "600.0c", "421.5c"),
            new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel", "900.0c", "193.5c")
        };
    }
}
