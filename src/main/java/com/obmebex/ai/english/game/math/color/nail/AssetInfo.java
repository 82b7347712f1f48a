/*
 * Lays out the nail game scene as a fixed table of JadeAssetInfo entries, each giving a name, a
 * kind, a file and two position strings. The four nail skeletons share scene_nail.skel and sit at
 * different x values along the same y. The four nail images take their file names from the
 * numbered placeholders {0} to {3}.
 */
package com.obmebex.ai.english.game.math.color.nail;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "math.color.nail";

    public AssetInfo() {
        // The nail images have empty positions because MathColorNailWorld only takes their
        // texture regions and places its own sprites by following bones.
        data = new JadeAssetInfo[]{

                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),

                new JadeAssetInfo("scene_box", "SPINE", "scene_box.skel", "600c", "400c"),

                new JadeAssetInfo("scene_toolbox", "SPINE", "scene_toolbox.skel", "600c", "400c"),
                new JadeAssetInfo("scene_drag", "SPINE", "scene_drag.skel", "600c", "400c"),
                new JadeAssetInfo("scene_knock", "SPINE", "scene_knock.skel", "600c", "400c"),
                new JadeAssetInfo("scene_nail_1", "SPINE", "scene_nail.skel", "285.5c", "548.0c"),
                new JadeAssetInfo("scene_nail_2", "SPINE", "scene_nail.skel", "497.5c", "548.0c"),
                new JadeAssetInfo("scene_nail_3", "SPINE", "scene_nail.skel", "710.5c", "548.0c"),
                new JadeAssetInfo("scene_nail_4", "SPINE", "scene_nail.skel", "932.5c", "548.0c"),
                new JadeAssetInfo("mask", "IMAGE", "mask.png", "593.0c", "719.0c"),
                new JadeAssetInfo("scene_hammer", "SPINE", "scene_hammer.skel", "851.5c", "144.0c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),

                new JadeAssetInfo("nail_1", "IMAGE", "nail_{0}.png", "", ""),
                new JadeAssetInfo("nail_2", "IMAGE", "nail_{1}.png", "", ""),
                new JadeAssetInfo("nail_3", "IMAGE", "nail_{2}.png", "", ""),
                new JadeAssetInfo("nail_4", "IMAGE", "nail_{3}.png", "", ""),
        };
    }

}
