/*
 * The asset table of the math.position.cookie game: the scene, the two options (select_in the
 * wrong one, select_out the right one), the back and front of the box, the six places of the
 * cookies in the box (in1 to in6) and outside it (out1 to out6), and the cookie skeleton.
 */
package com.obmebex.ai.english.game.math.position.cookie;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.position.cookie";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("select_in", "IMAGE", "static.txt/select_in", "380c", "330c"),
                new JadeAssetInfo("select_out", "IMAGE", "static.txt/select_out", "820c", "330c"),
                new JadeAssetInfo("box_back", "SPINE", "box_back.skel", "600c", "560c"),
                new JadeAssetInfo("box_front", "SPINE", "box_front.skel", "600c", "560c"),
                new JadeAssetInfo("in1", "POSITION", "", "520c", "530c"),
                new JadeAssetInfo("in2", "POSITION", "", "600c", "530c"),
                new JadeAssetInfo("in3", "POSITION", "", "680c", "530c"),
                new JadeAssetInfo("in4", "POSITION", "", "520c", "590c"),
                new JadeAssetInfo("in5", "POSITION", "", "600c", "590c"),
                new JadeAssetInfo("in6", "POSITION", "", "680c", "590c"),
                new JadeAssetInfo("out1", "POSITION", "", "120c", "650c"),
                new JadeAssetInfo("out2", "POSITION", "", "220c", "650c"),
                new JadeAssetInfo("out3", "POSITION", "", "320c", "650c"),
                new JadeAssetInfo("out4", "POSITION", "", "880c", "650c"),
                new JadeAssetInfo("out5", "POSITION", "", "980c", "650c"),
                new JadeAssetInfo("out6", "POSITION", "", "1080c", "650c"),
                new JadeAssetInfo("object", "SPINE", "object.skel", "", ""),
                new JadeAssetInfo("object_region", "IMAGE", "static.txt/object_region", "", ""),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
        };
    }
}
