/*
 * The asset table of the math.shape.classify game: the scene and its transition, the item and box
 * skeletons, where the two boxes and the eight items stand; for each of the two rounds the names
 * of the boxes' shapes, the pictures on the boxes, and for each item (object_<round>_<n>) its
 * place inside its box (x, y from the box's corner) with its box number and its scale there.
 */
package com.obmebex.ai.english.game.math.shape.classify;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Supplies the rows of this game's asset table by filling the inherited data array, so anything
 * that reads the table sees exactly the rows listed in the constructor.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The game type string for these rows; it is a public static field that is not final.
     */
    public static String TYPE = "math.shape.classify";

    /**
     * Builds a fresh array each time an instance is made, so every instance holds its own copy of
     * the rows.
     */
    public AssetInfo() {
        // Rows pair up by item number: odd n goes to box 1 and even n to box 2, and both members
        // of a pair share one x, so each box gets four items at x 30, 90, 150 and 210, all at y 90
        // and scale 0.6 (object_1_3 is 90, 90 in box 1). Rounds 1 and 2 use the same layout and
        // differ only in their pictures. The eight create_drag places step 140 apart from x 50 (50
        // + 140 × 7 = 1030) along y 560, and the two create_attachment places sit at x 150 and 750
        // along y 120. The box_N_names values hold two names each, separated by a comma.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("bone_drag", "SPINE", "/game/spine/shared/function/bone_drag.skel", "", ""),
                new JadeAssetInfo("box", "SPINE", "box.skel", "", ""),
                new JadeAssetInfo("create_attachment_1", "POSITION", "", "150", "120"),
                new JadeAssetInfo("create_attachment_2", "POSITION", "", "750", "120"),
                new JadeAssetInfo("create_drag_1", "POSITION", "", "50", "560"),
                new JadeAssetInfo("create_drag_2", "POSITION", "", "190", "560"),
                new JadeAssetInfo("create_drag_3", "POSITION", "", "330", "560"),
                new JadeAssetInfo("create_drag_4", "POSITION", "", "470", "560"),
                new JadeAssetInfo("create_drag_5", "POSITION", "", "610", "560"),
                new JadeAssetInfo("create_drag_6", "POSITION", "", "750", "560"),
                new JadeAssetInfo("create_drag_7", "POSITION", "", "890", "560"),
                new JadeAssetInfo("create_drag_8", "POSITION", "", "1030", "560"),
                new JadeAssetInfo("box_1_names", "VALUE", "circle,square", "", ""),
                new JadeAssetInfo("box_2_names", "VALUE", "triangle,rectangle", "", ""),
                new JadeAssetInfo("att_1_1", "IMAGE", "static.txt/att_1_1", "", ""),
                new JadeAssetInfo("att_1_2", "IMAGE", "static.txt/att_1_2", "", ""),
                new JadeAssetInfo("att_2_1", "IMAGE", "static.txt/att_2_1", "", ""),
                new JadeAssetInfo("att_2_2", "IMAGE", "static.txt/att_2_2", "", ""),
                new JadeAssetInfo("object_1_1", "POSITION", "static.txt/object_1_1", "30", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_1_2", "POSITION", "static.txt/object_1_2", "30", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_1_3", "POSITION", "static.txt/object_1_3", "90", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_1_4", "POSITION", "static.txt/object_1_4", "90", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_1_5", "POSITION", "static.txt/object_1_5", "150", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_1_6", "POSITION", "static.txt/object_1_6", "150", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_1_7", "POSITION", "static.txt/object_1_7", "210", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_1_8", "POSITION", "static.txt/object_1_8", "210", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_2_1", "POSITION", "static.txt/object_2_1", "30", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_2_2", "POSITION", "static.txt/object_2_2", "30", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_2_3", "POSITION", "static.txt/object_2_3", "90", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_2_4", "POSITION", "static.txt/object_2_4", "90", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_2_5", "POSITION", "static.txt/object_2_5", "150", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_2_6", "POSITION", "static.txt/object_2_6", "150", "90").withAttributes("2", "0.6"),
                new JadeAssetInfo("object_2_7", "POSITION", "static.txt/object_2_7", "210", "90").withAttributes("1", "0.6"),
                new JadeAssetInfo("object_2_8", "POSITION", "static.txt/object_2_8", "210", "90").withAttributes("2", "0.6"),
        };
    }
}
