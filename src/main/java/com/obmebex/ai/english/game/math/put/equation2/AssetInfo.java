/*
 * The table of the "math.put.equation2" game: the scene and its transition, the three places of
 * the grooves (display1-3) and of the cards below them (select1-3), the plus, minus and equals
 * signs between the grooves (their looks add2, add3... in the atlas), and the art of the cards:
 * the groove, the light and number panel, and the cards 0-9 as numbers, points and clocks.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Holds the equation2 table as a JadeAssetInfo whose data array is the list of rows; the class
 * adds no methods of its own beyond filling that array.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The game type string; it matches the last three parts of this class's package, and it is a
     * static field that is not final.
     */
    public static String TYPE = "math.put.equation2";

    /**
     * Each row reads as name, kind, source, x, y. POSITION rows leave the source empty and give
     * only a place. The display and select places carry bare numbers, while the scene and sign
     * rows use values ending in "c".
     */
    public AssetInfo() {
        // Builds 44 rows: 14 fixed ones, then 30 card rows, ten per kind with the suffixes 0 to 9.
        // Each select place shares its x with the display above it (240, 540, 840, each 300
        // apart), so a card starts at y 120 right under its groove at y 440. The add and sub rows
        // give the same place, 450c, 520c, which lies between the first two grooves. The equal row
        // sits at 750c, between the second groove (540) and the third (840).
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("display1", "POSITION", "", "240", "440"),
                new JadeAssetInfo("display2", "POSITION", "", "540", "440"),
                new JadeAssetInfo("display3", "POSITION", "", "840", "440"),
                new JadeAssetInfo("select1", "POSITION", "", "240", "120"),
                new JadeAssetInfo("select2", "POSITION", "", "540", "120"),
                new JadeAssetInfo("select3", "POSITION", "", "840", "120"),
                new JadeAssetInfo("add", "IMAGE", "static.txt/add", "450c", "520c"),
                new JadeAssetInfo("sub", "IMAGE", "static.txt/sub", "450c", "520c"),
                new JadeAssetInfo("equal", "IMAGE", "static.txt/equal", "750c", "520c"),
                new JadeAssetInfo("groove", "IMAGE", "", "", ""),
                new JadeAssetInfo("light", "IMAGE", "", "", ""),
                new JadeAssetInfo("number_panel", "IMAGE", "", "", ""),
                new JadeAssetInfo("number0", "IMAGE", "", "", ""),
                new JadeAssetInfo("number1", "IMAGE", "", "", ""),
                new JadeAssetInfo("number2", "IMAGE", "", "", ""),
                new JadeAssetInfo("number3", "IMAGE", "", "", ""),
                new JadeAssetInfo("number4", "IMAGE", "", "", ""),
                new JadeAssetInfo("number5", "IMAGE", "", "", ""),
                new JadeAssetInfo("number6", "IMAGE", "", "", ""),
                new JadeAssetInfo("number7", "IMAGE", "", "", ""),
                new JadeAssetInfo("number8", "IMAGE", "", "", ""),
                new JadeAssetInfo("number9", "IMAGE", "", "", ""),
                new JadeAssetInfo("point0", "IMAGE", "", "", ""),
                new JadeAssetInfo("point1", "IMAGE", "", "", ""),
                new JadeAssetInfo("point2", "IMAGE", "", "", ""),
                new JadeAssetInfo("point3", "IMAGE", "", "", ""),
                new JadeAssetInfo("point4", "IMAGE", "", "", ""),
                new JadeAssetInfo("point5", "IMAGE", "", "", ""),
                new JadeAssetInfo("point6", "IMAGE", "", "", ""),
                new JadeAssetInfo("point7", "IMAGE", "", "", ""),
                new JadeAssetInfo("point8", "IMAGE", "", "", ""),
                new JadeAssetInfo("point9", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock0", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock1", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock2", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock3", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock4", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock5", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock6", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock7", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock8", "IMAGE", "", "", ""),
                new JadeAssetInfo("clock9", "IMAGE", "", "", ""),
        };
    }
}
