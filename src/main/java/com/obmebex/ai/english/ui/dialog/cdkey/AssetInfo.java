/*
 * Asset table of the cdkey dialog: its board, the place of its text and the close button.
 */
package com.obmebex.ai.english.ui.dialog.cdkey;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.cdkey";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "400c"),
                new JadeAssetInfo("text", "POSITION", "", "600c", "380c"),
                new JadeAssetInfo("close", "BUTTON", "static.txt/close", "880c", "180c"),
        };
    }
}
