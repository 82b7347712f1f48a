/*
 * Asset table of the QR code dialog: its board, the code to scan, the place of its text and the
 * close button.
 */
package com.obmebex.ai.english.ui.dialog.qrcode;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.qrcode";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "400c"),
                new JadeAssetInfo("qrcode", "IMAGE", "static.txt/qrcode", "600c", "450c"),
                new JadeAssetInfo("text", "POSITION", "", "600c", "250c"),
                new JadeAssetInfo("close", "BUTTON", "static.txt/close", "880c", "180c"),
        };
    }
}
