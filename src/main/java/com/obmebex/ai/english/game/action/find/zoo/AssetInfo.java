/*
 * The asset table of the zoo: three backgrounds (one is drawn per round), the eight animal places
 * (two rows of four) and the place of the written prompt.
 */
package com.obmebex.ai.english.game.action.find.zoo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "action.find.zoo";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("bg_a", "IMAGE", "bg_a.png", "", ""),
                new JadeAssetInfo("bg_b", "IMAGE", "bg_b.png", "", ""),
                new JadeAssetInfo("bg_c", "IMAGE", "bg_c.png", "", ""),
                new JadeAssetInfo("object_a", "POSITION", "", "195c", "360c"),
                new JadeAssetInfo("object_b", "POSITION", "", "465c", "360c"),
                new JadeAssetInfo("object_c", "POSITION", "", "735c", "360c"),
                new JadeAssetInfo("object_d", "POSITION", "", "1005c", "360c"),
                new JadeAssetInfo("object_e", "POSITION", "", "195c", "640c"),
                new JadeAssetInfo("object_f", "POSITION", "", "465c", "640c"),
                new JadeAssetInfo("object_g", "POSITION", "", "735c", "640c"),
                new JadeAssetInfo("object_h", "POSITION", "", "1005c", "640c"),
                new JadeAssetInfo("text", "POSITION", "", "600c", "110c")
        };
    }
}
