/*
 * The asset table of the garage: the tool panel (its slots "a" to "f" are where the tools lie,
 * each with a select frame "select_a" to "select_f", and its slots "display_line1" to
 * "display_line6" show the outlines on the wall), the six tools lying on the panel and the six
 * places on the wall they go to.
 */
package com.obmebex.ai.english.game.tool.collect.garage2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "tool.collect.garage2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("panel", "SPINE", "panel.skel", "600c", "400c"),
                new JadeAssetInfo("tool_1", "IMAGE", "static.txt/tool_1", "220c", "620c"),
                new JadeAssetInfo("tool_2", "IMAGE", "static.txt/tool_2", "380c", "620c"),
                new JadeAssetInfo("tool_3", "IMAGE", "static.txt/tool_3", "540c", "620c"),
                new JadeAssetInfo("tool_4", "IMAGE", "static.txt/tool_4", "700c", "620c"),
                new JadeAssetInfo("tool_5", "IMAGE", "static.txt/tool_5", "860c", "620c"),
                new JadeAssetInfo("tool_6", "IMAGE", "static.txt/tool_6", "1020c", "620c"),
                new JadeAssetInfo("place_1", "POSITION", "", "230", "110"),
                new JadeAssetInfo("place_2", "POSITION", "", "390", "110"),
                new JadeAssetInfo("place_3", "POSITION", "", "550", "110"),
                new JadeAssetInfo("place_4", "POSITION", "", "710", "110"),
                new JadeAssetInfo("place_5", "POSITION", "", "870", "110"),
                new JadeAssetInfo("place_6", "POSITION", "", "1030", "110")
        };
    }
}
