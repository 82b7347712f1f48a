/*
 * Asset table of the picture-choice page under the key drawbook.select.animate: the right picture
 * and two wrong ones (their places are shuffled), and the side they slide in from.
 */
package com.obmebex.ai.english.game.drawbook.select.animate;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "drawbook.select.animate";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("right", "SPINE", "right.skel", "300c", "450c"),
                new JadeAssetInfo("wrong1", "SPINE", "wrong.skel", "600c", "450c"),
                new JadeAssetInfo("wrong2", "SPINE", "wrong.skel", "900c", "450c"),
                new JadeAssetInfo("transition_from", "VALUE", "bottom"),
        };
    }
}
