/*
 * The asset table of the math.number.coloring2 game: the scene and its transition, the frame and
 * the colouring board (areas area_N, their number boxes N and number places att_N), the pen and
 * the places of the two pens, the pens' pictures, the numbers, the pens' colours, the areas'
 * starting colour and which pen each area takes (a letter an area: "a" is the first pen).
 */
package com.obmebex.ai.english.game.math.number.coloring2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.number.coloring2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("frame", "SPINE", "frame.skel", "600c", "330c"),
                new JadeAssetInfo("coloring_board", "SPINE", "coloring_board.skel", "600c", "330c"),
                new JadeAssetInfo("pen", "SPINE", "pen.skel", "", ""),
                new JadeAssetInfo("pen_pos1", "POSITION", "", "400", "620"),
                new JadeAssetInfo("pen_pos2", "POSITION", "", "700", "620"),
                new JadeAssetInfo("pen_att1", "IMAGE", "pen.txt/pen_att1", "", ""),
                new JadeAssetInfo("pen_att2", "IMAGE", "pen.txt/pen_att2", "", ""),
                new JadeAssetInfo("number_1", "IMAGE", "pen.txt/number_1", "", ""),
                new JadeAssetInfo("number_2", "IMAGE", "pen.txt/number_2", "", ""),
                new JadeAssetInfo("number_3", "IMAGE", "pen.txt/number_3", "", ""),
                new JadeAssetInfo("color_1", "VALUE", "E8A33D", "", ""),
                new JadeAssetInfo("color_2", "VALUE", "3DA5E8", "", ""),
                new JadeAssetInfo("original_color", "VALUE", "FFFFFF", "", ""),
                new JadeAssetInfo("color_order", "VALUE", "a,b,b,a", "", ""),
        };
    }
}
