/*
 * Asset table of the promotion page: its title, the word of the offer and the button that opens
 * the caution about it.
 */
package com.obmebex.ai.english.game.ui.payment.promotion;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.payment.promotion";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("title", "IMAGE", "static.txt/title", "600c", "220c"),
                new JadeAssetInfo("word", "IMAGE", "static.txt/word", "600c", "400c"),
                new JadeAssetInfo("btn", "BUTTON", "static.txt/btn", "600c", "620c"),
        };
    }
}
