/*
 * Asset table of the gear matching game: the scene, the four gears in a row above (each shows the
 * picture of its word), the four card places in a row below, and the skeleton a matched card plays.
 */
package com.obmebex.ai.english.game.object.match.gear;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.match.gear";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("gear_0", "SPINE", "gear.skel", "210c", "520c"),
                new JadeAssetInfo("gear_1", "SPINE", "gear.skel", "470c", "520c"),
                new JadeAssetInfo("gear_2", "SPINE", "gear.skel", "730c", "520c"),
                new JadeAssetInfo("gear_3", "SPINE", "gear.skel", "990c", "520c"),
                new JadeAssetInfo("card_0", "IMAGE", "static.txt/card", "210c", "180c"),
                new JadeAssetInfo("card_1", "IMAGE", "static.txt/card", "470c", "180c"),
                new JadeAssetInfo("card_2", "IMAGE", "static.txt/card", "730c", "180c"),
                new JadeAssetInfo("card_3", "IMAGE", "static.txt/card", "990c", "180c"),
                new JadeAssetInfo("item", "SPINE", "item.skel", "", ""),
        };
    }
}
