/*
 * Asset table of the jungle game under the key animal.collect.jungle: the board with its seven
 * slots (icon0 to icon6), the seven animals (object_a to object_g) with their word (animal_a...) and
 * scale (object_scale_a...), the star of a placement and the jungle behind them.
 */
package com.obmebex.ai.english.game.animal.collect.jungle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.collect.jungle";

    public AssetInfo() {
        String[] animals = {"dog", "cat", "duck", "pig", "cow", "horse", "sheep"};
        JadeAssetInfo[] rows = new JadeAssetInfo[3 + animals.length * 4];
        int row = 0;
        rows[row++] = new JadeAssetInfo("bg0", "SPINE", "bg0.skel", "600c", "300c");
        rows[row++] = new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "700c");
        rows[row++] = new JadeAssetInfo("star", "SPINE", "star.skel", "600c", "400c");
        for (int i = 0; i < animals.length; i++) {
            char name = (char) ('a' + i);
            rows[row++] = new JadeAssetInfo("object_" + name, "SPINE", "object.skel", (150 + i * 150) + "c", (250 + (i % 2) * 150) + "c");
            rows[row++] = new JadeAssetInfo("icon" + i, "IMAGE", "static.txt/icon", (150 + i * 150) + "c", "700c");
            rows[row++] = new JadeAssetInfo("object_scale_" + name, "VALUE", "1");
            rows[row++] = new JadeAssetInfo("animal_" + name, "VALUE", animals[i]);
        }
        data = rows;
    }
}
