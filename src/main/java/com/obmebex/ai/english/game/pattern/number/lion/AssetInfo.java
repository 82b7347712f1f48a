/*
 * Asset table of the lion number game under the key pattern.number.lion: the lion, the treasure
 * chest, the lamp, the three gongs (gong_0 to gong_2), the five number slots (number0 to number4),
 * the places of the gongs (gong_init, gong_size, gong_center, the step between gongs) and the
 * companion who comes out of the chest.
 */
package com.obmebex.ai.english.game.pattern.number.lion;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.number.lion";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("bg_lion", "SPINE", "lion.skel", "600c", "300c"),
                new JadeAssetInfo("treasure", "SPINE", "treasure.skel", "1000c", "560c"),
                new JadeAssetInfo("lamp", "SPINE", "lamp.skel", "150c", "150c"),
                new JadeAssetInfo("gong_0", "SPINE", "gong.skel", "300c", "650c"),
                new JadeAssetInfo("gong_1", "SPINE", "gong.skel", "500c", "650c"),
                new JadeAssetInfo("gong_2", "SPINE", "gong.skel", "700c", "650c"),
                new JadeAssetInfo("number0", "SPINE", "number0.skel", "200c", "100c"),
                new JadeAssetInfo("number1", "SPINE", "number1.skel", "350c", "100c"),
                new JadeAssetInfo("number2", "SPINE", "number2.skel", "500c", "100c"),
                new JadeAssetInfo("number3", "SPINE", "number3.skel", "650c", "100c"),
                new JadeAssetInfo("number4", "SPINE", "number4.skel", "800c", "100c"),
                new JadeAssetInfo("number5", "POSITION", "", "950", "100"),
                new JadeAssetInfo("gong_init", "POSITION", "", "230", "580"),
                new JadeAssetInfo("gong_size", "POSITION", "", "200", "0"),
                new JadeAssetInfo("gong_center", "POSITION", "", "300", "650"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel"),
        };
    }
}
