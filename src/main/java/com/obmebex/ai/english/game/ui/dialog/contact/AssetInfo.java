/*
 * Declares the single font entry for the contact dialog, under the TYPE string that
 * UiDialogContactGame returns as its asset type.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.contact";

    public AssetInfo() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("font", "FONT", "shared/font/century_gothic.ttf", "", "")
        };
    }
}
