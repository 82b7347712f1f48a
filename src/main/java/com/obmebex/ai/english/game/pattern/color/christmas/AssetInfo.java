/*
 * Asset table of the Christmas pattern game under the key pattern.color.christmas: the tree's
 * fifteen light places (light1 to light15), the two animal balls (animal1, animal2) and the places
 * of their stacks, the two windows, the scene's transition and the companion.
 */
package com.obmebex.ai.english.game.pattern.color.christmas;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "pattern.color.christmas";

    public AssetInfo() {
        JadeAssetInfo[] rows = new JadeAssetInfo[9 + 15];
        int row = 0;
        rows[row++] = new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c");
        rows[row++] = new JadeAssetInfo("window1", "SPINE", "window.skel", "150c", "200c");
        rows[row++] = new JadeAssetInfo("window2", "SPINE", "window.skel", "1050c", "200c");
        rows[row++] = new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "900c", "500c");
        rows[row++] = new JadeAssetInfo("animal1", "IMAGE", "static.txt/animal1");
        rows[row++] = new JadeAssetInfo("animal2", "IMAGE", "static.txt/animal2");
        rows[row++] = new JadeAssetInfo("animal1_pos", "POSITION", "", "100", "620");
        rows[row++] = new JadeAssetInfo("animal2_pos", "POSITION", "", "1000", "620");
        rows[row++] = new JadeAssetInfo("tree", "IMAGE", "static.txt/tree", "600c", "380c");
        // Five rows of lights down the tree, one more in each row
        int light = 0;
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c <= r; c++) {
                float x = 600 + (c - r / 2f) * 90;
                rows[row++] = new JadeAssetInfo("light" + (++light), "POSITION", "", x + "c", (150 + r * 110) + "");
            }
        }
        data = rows;
    }
}
