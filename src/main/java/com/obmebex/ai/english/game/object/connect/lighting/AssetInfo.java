/*
 * Asset table of the light connecting game: the scene, the six seats (three above, three below),
 * the chair a fruit sits on, the chair lit once its fruit is joined, and the beam of light.
 */
package com.obmebex.ai.english.game.object.connect.lighting;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.connect.lighting";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("pos_1", "POSITION", "", "300c", "250c"),
                new JadeAssetInfo("pos_2", "POSITION", "", "600c", "250c"),
                new JadeAssetInfo("pos_3", "POSITION", "", "900c", "250c"),
                new JadeAssetInfo("pos_4", "POSITION", "", "300c", "580c"),
                new JadeAssetInfo("pos_5", "POSITION", "", "600c", "580c"),
                new JadeAssetInfo("pos_6", "POSITION", "", "900c", "580c"),
                new JadeAssetInfo("chair", "SPINE", "chair.skel"),
                new JadeAssetInfo("chair_final", "SPINE", "chair_final.skel"),
                new JadeAssetInfo("light", "SPINE", "light.skel"),
        };
    }
}
