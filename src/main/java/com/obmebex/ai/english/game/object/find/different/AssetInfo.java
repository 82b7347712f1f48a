/*
 * The asset table of the find-the-different-one game: the room with its five windows (their
 * window1_light slot lights up when the search begins) and its light, the three hearts the answers
 * charge, the two pipes with their buttons (button1 and button2: normal and pressed looks), the
 * bubble every item floats in and the star that flies to a heart.
 */
package com.obmebex.ai.english.game.object.find.different;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.find.different";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("scene_window1", "SPINE", "window.skel", "80", "60"),
                new JadeAssetInfo("scene_window2", "SPINE", "window.skel", "300", "60"),
                new JadeAssetInfo("scene_window3", "SPINE", "window.skel", "520", "60"),
                new JadeAssetInfo("scene_window4", "SPINE", "window.skel", "740", "60"),
                new JadeAssetInfo("scene_window5", "SPINE", "window.skel", "960", "60"),
                new JadeAssetInfo("light", "SPINE", "light.skel", "600c", "20"),
                new JadeAssetInfo("heart0", "SPINE", "heart.skel", "40", "200"),
                new JadeAssetInfo("heart1", "SPINE", "heart.skel", "40", "290"),
                new JadeAssetInfo("heart2", "SPINE", "heart.skel", "40", "380"),
                new JadeAssetInfo("pipe1", "SPINE", "pipe.skel", "60", "600"),
                new JadeAssetInfo("pipe2", "SPINE", "pipe.skel", "1140", "600"),
                new JadeAssetInfo("button_pos1", "POSITION", "", "260", "730"),
                new JadeAssetInfo("button_pos2", "POSITION", "", "940", "730"),
                new JadeAssetInfo("button1", "LIST", "static.txt/button1_0;static.txt/button1_1;static.txt/button1_2"),
                new JadeAssetInfo("button2", "LIST", "static.txt/button2_0;static.txt/button2_1;static.txt/button2_2"),
                new JadeAssetInfo("bubble", "SPINE", "bubble.skel"),
                new JadeAssetInfo("flying_star", "SPINE", "flying_star.skel"),
        };
    }
}
