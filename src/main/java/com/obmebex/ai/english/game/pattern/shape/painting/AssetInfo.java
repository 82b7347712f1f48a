/*
 * Asset table of the painting game under the key pattern.shape.painting: the frame, the five
 * places of the painting's shapes (display_a to display_e), and the five pieces at the side
 * (select_a to select_e, each drawn smaller than its place, lettered alike).
 */
package com.obmebex.ai.english.game.pattern.shape.painting;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.shape.painting";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "static.txt/frame", "450c", "400c"),
                new JadeAssetInfo("display_a", "IMAGE", "static.txt/display_a", "330c", "290c"),
                new JadeAssetInfo("display_b", "IMAGE", "static.txt/display_b", "570c", "290c"),
                new JadeAssetInfo("display_c", "IMAGE", "static.txt/display_c", "330c", "510c"),
                new JadeAssetInfo("display_d", "IMAGE", "static.txt/display_d", "570c", "510c"),
                new JadeAssetInfo("display_e", "IMAGE", "static.txt/display_e", "450c", "400c"),
                new JadeAssetInfo("select_a", "IMAGE", "static.txt/select_a", "1000c", "130c"),
                new JadeAssetInfo("select_b", "IMAGE", "static.txt/select_b", "1000c", "265c"),
                new JadeAssetInfo("select_c", "IMAGE", "static.txt/select_c", "1000c", "400c"),
                new JadeAssetInfo("select_d", "IMAGE", "static.txt/select_d", "1000c", "535c"),
                new JadeAssetInfo("select_e", "IMAGE", "static.txt/select_e", "1000c", "670c"),
        };
    }
}
