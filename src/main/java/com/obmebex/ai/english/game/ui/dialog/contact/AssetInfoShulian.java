/*
 * Lists the shulian-mode entries for the contact dialog. There is only a frame image and a cancel
 * button, so this mode has no faq entry and no iOS frame.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoShulian extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.contact";

    public AssetInfoShulian() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("frame", "IMAGE", "shulian.txt/frame", "604.5c", "444.5c"),
                new JadeAssetInfo("cancel", "BUTTON", "shulian.txt/cancel", "821.0c", "210.5c")
        };
    }
}
