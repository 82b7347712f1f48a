/*
 * Asset table of the scene background module under the key lesson.scene.background: the scene's
 * light, dust, flag and curtain, whose idle loops the module starts.
 */
package com.obmebex.ai.english.game.lesson.scene.background;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.scene.background";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene1_light", "SPINE", "scene1_light.skel", "600c", "120c"),
                new JadeAssetInfo("scene1_dust", "SPINE", "scene1_dust.skel", "600c", "400c"),
                new JadeAssetInfo("scene1_flag", "SPINE", "scene1_flag.skel", "200c", "150c"),
                new JadeAssetInfo("scene1_curtain", "SPINE", "scene1_curtain.skel", "600c", "60c"),
        };
    }
}
