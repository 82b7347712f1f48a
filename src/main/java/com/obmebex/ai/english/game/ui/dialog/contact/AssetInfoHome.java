/*
 * Lists the home-mode entries for the contact dialog: a frame image, a cancel button and a faq
 * image, each with coordinates, plus frame_ios with empty coordinates, which the world puts into
 * the frame only on iOS.
 */
package com.obmebex.ai.english.game.ui.dialog.contact;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoHome extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.contact";

    public AssetInfoHome() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("frame", "IMAGE", "home.txt/frame", "600.0c", "405.5c"),
                new JadeAssetInfo("cancel", "BUTTON", "home.txt/cancel", "924.5c", "271.5c"),
                new JadeAssetInfo("faq", "IMAGE", "home.txt/faq", "847.5c", "429.5c"),
                new JadeAssetInfo("frame_ios", "IMAGE", "home.txt/frame_ios", "", "")
        };
    }
}
