/*
 * The table of the "math.color.box" game for the argument "crayon": where the three crayons of the
 * round wait in front of the desk before they drop onto the floor (their pictures are object1 to
 * object3 of static.txt).
 */
package com.obmebex.ai.english.game.math.color.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoCrayon extends JadeAssetInfo {

    public static String TYPE = "math.color.box";

    public AssetInfoCrayon() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("object1", "IMAGE", "", "420c", "700c"),
                new JadeAssetInfo("object2", "IMAGE", "", "600c", "700c"),
                new JadeAssetInfo("object3", "IMAGE", "", "780c", "700c"),
        };
    }
}
