/*
 * Asset list of the mastery screen: the card frame every word card is sized by, the card's
 * bounding box animation and its mask for words not learnt yet, and the click and bling sounds.
 * UiMasteryAsset adds the title animations and card effects.
 */
package com.obmebex.ai.english.ui.mastery;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.mastery";

    public AssetInfo() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("placeholder", "IMAGE", "", "", ""),
                new JadeAssetInfo("card_mask", "IMAGE", "", "", ""),
                new JadeAssetInfo("bounding_box", "SPINE", "bounding_box.skel", "", ""),
                new JadeAssetInfo("click", "SOUND", "/effect/click_1.mp3", "", ""),
                new JadeAssetInfo("bling", "SOUND", "bling.mp3", "", ""),
        };
    }
}
