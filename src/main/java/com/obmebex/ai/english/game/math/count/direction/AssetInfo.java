/*
 * The table of the "math.count.direction" game: the scene transition and the scene animation, and
 * the seven places the actors stand on (pos1 to pos7), below the number boards (down to y 390).
 */
package com.obmebex.ai.english.game.math.count.direction;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.count.direction";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("scene_animation", "SPINE", "scene_animation.skel", "600c", "150c"),
                new JadeAssetInfo("pos1", "POSITION", "", "150", "500"),
                new JadeAssetInfo("pos2", "POSITION", "", "285", "500"),
                new JadeAssetInfo("pos3", "POSITION", "", "420", "500"),
                new JadeAssetInfo("pos4", "POSITION", "", "555", "500"),
                new JadeAssetInfo("pos5", "POSITION", "", "690", "500"),
                new JadeAssetInfo("pos6", "POSITION", "", "825", "500"),
                new JadeAssetInfo("pos7", "POSITION", "", "960", "500"),
        };
    }
}
