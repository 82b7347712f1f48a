/*
 * Lists the entities of the night scene of the only-eye game: the moon, the clouds and the grass,
 * the six places the objects stand at, and the light and eye skeletons every object gets.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.onlyeye";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("moon", "SPINE", "moon.skel", "1050c", "110c"),
                new JadeAssetInfo("cloud", "SPINE", "cloud.skel", "300c", "100c"),
                new JadeAssetInfo("grass", "SPINE", "grass.skel", "600c", "740c"),
                new JadeAssetInfo("object_pos0", "POSITION", "", "250c", "330c"),
                new JadeAssetInfo("object_pos1", "POSITION", "", "600c", "330c"),
                new JadeAssetInfo("object_pos2", "POSITION", "", "950c", "330c"),
                new JadeAssetInfo("object_pos3", "POSITION", "", "250c", "600c"),
                new JadeAssetInfo("object_pos4", "POSITION", "", "600c", "600c"),
                new JadeAssetInfo("object_pos5", "POSITION", "", "950c", "600c"),
                new JadeAssetInfo("light", "SPINE", "light.skel"),
                new JadeAssetInfo("onlyeye", "SPINE", "onlyeye.skel"),
        };
    }
}
