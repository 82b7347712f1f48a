/*
 * Asset table of the homework scene (ai.scene.homework): the blackboard that slides in from the
 * top and the homework of the lesson (category {0}, day {1}) shown on it.
 */
package com.obmebex.ai.english.game.ai.scene.homework;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("blackboard", "SPINE", "blackboard.skel", "600", "400"),
                new JadeAssetInfo("homework_spine", "SPINE", "homework_{0}_{1}.skel", "600", "400"),
        };
    }
}
