/*
 * Default confirm layout: board, confirm and cancel from static.txt, plus a message image whose
 * path holds the {1} placeholder. showDefault passes its message as the argument at index 1.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDefault extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfoDefault() {
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "408.5c"),
                new JadeAssetInfo("confirm", "IMAGE", "static.txt/confirm_a", "467.5c", "489c"),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel_a", "736.5c", "489c"),
                new JadeAssetInfo("img_message", "IMAGE","{1}.png", "", "")
        };
    }

}
