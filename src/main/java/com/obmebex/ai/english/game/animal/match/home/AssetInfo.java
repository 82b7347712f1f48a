/*
 * Asset table of the home-matching game under the key animal.match.home: up to three homes
 * (animal_home0...) and the three animals of each (animal0_0 to animal2_2), in drawing order.
 */
package com.obmebex.ai.english.game.animal.match.home;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.match.home";

    public AssetInfo() {
        JadeAssetInfo[] rows = new JadeAssetInfo[3 + 9];
        int row = 0;
        for (int i = 0; i < 3; i++) {
            rows[row++] = new JadeAssetInfo("animal_home" + i, "SPINE", "home.skel", (250 + i * 350) + "c", "250c");
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Top-left places: the animals are drawn at a fifth of their skeleton's size
                rows[row++] = new JadeAssetInfo("animal" + i + "_" + j, "SPINE", "animal.skel",
                        String.valueOf(100 + (i * 3 + j) * 110), "600");
            }
        }
        data = rows;
    }
}
