/*
 * The asset table of the math.position.box game: the scene, its transition, the box (whose
 * box_back slot is the inside of the box), the two places inside the box and the two outside
 * (in1, in2, out1, out2), and the pictures of the two words (the game's arguments).
 */
package com.obmebex.ai.english.game.math.position.box;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.position.box";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("box", "SPINE", "box.skel", "450c", "430c"),
                new JadeAssetInfo("in1", "POSITION", "", "400c", "400c"),
                new JadeAssetInfo("in2", "POSITION", "", "500c", "400c"),
                new JadeAssetInfo("out1", "POSITION", "", "850c", "450c"),
                new JadeAssetInfo("out2", "POSITION", "", "1000c", "450c"),
                new JadeAssetInfo("object1", "IMAGE", "{0}.png", "", ""),
                new JadeAssetInfo("object2", "IMAGE", "{1}.png", "", ""),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
        };
    }
}
