/*
 * The asset table of the math.different.stage game: the scene, the scene transition and the six
 * stages in two rows of three, stage1 to stage6, that the world finds by name.
 */
package com.obmebex.ai.english.game.math.different.stage;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.different.stage";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("stage1", "SPINE", "stage.skel", "250c", "520c"),
                new JadeAssetInfo("stage2", "SPINE", "stage.skel", "600c", "520c"),
                new JadeAssetInfo("stage3", "SPINE", "stage.skel", "950c", "520c"),
                new JadeAssetInfo("stage4", "SPINE", "stage.skel", "250c", "220c"),
                new JadeAssetInfo("stage5", "SPINE", "stage.skel", "600c", "220c"),
                new JadeAssetInfo("stage6", "SPINE", "stage.skel", "950c", "220c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
        };
    }
}
