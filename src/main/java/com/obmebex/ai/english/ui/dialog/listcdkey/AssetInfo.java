/*
 * Asset table of the listcdkey dialog: its board, the place of its text and the close button.
 */
package com.obmebex.ai.english.ui.dialog.listcdkey;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.listcdkey";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "400c"),
                new JadeAssetInfo("text", "POSITION", "", "600c", "380c"),
                new JadeAssetInfo("close", "BUTTON", "static.txt/close", "880c", "180c"),
        };
    }
}
