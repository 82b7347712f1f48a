/*
 * Asset table of the fishing game under the key animal.find.fishing: the sky, the water and its
 * four wave strips, the board with the four places of the catches (icon_a to icon_d), the child in
 * the boat (its att slot shows the child sitting or pulling), the line picture and the three points
 * of the line (the rod's tip, the hook at rest, the point a catch is lifted to), and the sound of a
 * spooked animal.
 */
package com.obmebex.ai.english.game.animal.find.fishing;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.find.fishing";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("bg_sky", "IMAGE", "static.txt/bg_sky", "0", "0"),
                new JadeAssetInfo("bg_water_back", "IMAGE", "static.txt/bg_water_back", "-20", "120"),
                new JadeAssetInfo("bg_water_front", "IMAGE", "static.txt/bg_water_front", "-20", "220"),
                new JadeAssetInfo("wave_a", "IMAGE", "static.txt/wave", "-200", "260"),
                new JadeAssetInfo("wave_b", "IMAGE", "static.txt/wave", "-200", "380"),
                new JadeAssetInfo("wave_c", "IMAGE", "static.txt/wave", "-200", "500"),
                new JadeAssetInfo("wave_d", "IMAGE", "static.txt/wave", "-200", "620"),
                new JadeAssetInfo("board", "SPINE", "board.skel", "1000c", "90c"),
                new JadeAssetInfo("icon_a", "POSITION", "", "880", "90"),
                new JadeAssetInfo("icon_b", "POSITION", "", "960", "90"),
                new JadeAssetInfo("icon_c", "POSITION", "", "1040", "90"),
                new JadeAssetInfo("icon_d", "POSITION", "", "1120", "90"),
                new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "200c", "110c"),
                new JadeAssetInfo("line", "IMAGE", "static.txt/line", "0", "0"),
                new JadeAssetInfo("hook_position_a", "POSITION", "", "300", "60"),
                new JadeAssetInfo("hook_position_b", "POSITION", "", "300", "240"),
                new JadeAssetInfo("hook_position_c", "POSITION", "", "300", "40"),
                new JadeAssetInfo("spook", "SOUND", "spook.mp3"),
        };
    }
}
