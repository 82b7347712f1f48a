/*
 * The table of the "math.color.coloring" game: the scene and its transition, the pen and object
 * skeletons, the art of the four pens and of the four objects' coloured parts, the places of the
 * pens and objects, and the colour name of each round.
 */
package com.obmebex.ai.english.game.math.color.coloring;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Holds no logic of its own: all it gives is the rows its constructor puts into the inherited data
 * array, each with a name, a kind, a path or value, and an x and y.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The type string of the colouring game, the same one its game's comment names.
     */
    public static String TYPE = "math.color.coloring";

    public AssetInfo() {
        // The four colours share one order across every numbered group: index 1 is red, 2 blue, 3
        // green and 4 yellow in pen, object_att and colorN_name alike, so a new colour needs a row
        // in each group at the same index. The pen pictures are pen1 to pen4 while their places
        // are pen_1 to pen_4, two sets of keys that differ only by the underscore. Pen places step
        // 200 along x at y 460 (300 to 900), and object places step 280 at y 200 (180 to 1020).
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("pen", "SPINE", "pen.skel", "", ""),
                new JadeAssetInfo("object", "SPINE", "object.skel", "", ""),
                new JadeAssetInfo("pen1", "IMAGE", "pen.txt/red", "", ""),
                new JadeAssetInfo("pen2", "IMAGE", "pen.txt/blue", "", ""),
                new JadeAssetInfo("pen3", "IMAGE", "pen.txt/green", "", ""),
                new JadeAssetInfo("pen4", "IMAGE", "pen.txt/yellow", "", ""),
                new JadeAssetInfo("object_att1", "IMAGE", "object.txt/red", "", ""),
                new JadeAssetInfo("object_att2", "IMAGE", "object.txt/blue", "", ""),
                new JadeAssetInfo("object_att3", "IMAGE", "object.txt/green", "", ""),
                new JadeAssetInfo("object_att4", "IMAGE", "object.txt/yellow", "", ""),
                new JadeAssetInfo("pen_1", "POSITION", "", "300c", "460c"),
                new JadeAssetInfo("pen_2", "POSITION", "", "500c", "460c"),
                new JadeAssetInfo("pen_3", "POSITION", "", "700c", "460c"),
                new JadeAssetInfo("pen_4", "POSITION", "", "900c", "460c"),
                new JadeAssetInfo("object_pos1", "POSITION", "", "180c", "200c"),
                new JadeAssetInfo("object_pos2", "POSITION", "", "460c", "200c"),
                new JadeAssetInfo("object_pos3", "POSITION", "", "740c", "200c"),
                new JadeAssetInfo("object_pos4", "POSITION", "", "1020c", "200c"),
                new JadeAssetInfo("color1_name", "VALUE", "red", "", ""),
                new JadeAssetInfo("color2_name", "VALUE", "blue", "", ""),
                new JadeAssetInfo("color3_name", "VALUE", "green", "", ""),
                new JadeAssetInfo("color4_name", "VALUE", "yellow", "", ""),
        };
    }
}
