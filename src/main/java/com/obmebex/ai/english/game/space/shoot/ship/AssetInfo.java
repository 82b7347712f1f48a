/*
 * The asset table of the space shooter: the scene with its stars, the jet, the enemies (their
 * "att" slot shows the word's picture), the explosion, the two bolts of a volley and the pictures
 * of the progress bar.
 */
package com.obmebex.ai.english.game.space.shoot.ship;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "space.shoot.ship";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("star", "SPINE", "star.skel", "600c", "400c"),
                new JadeAssetInfo("jet", "SPINE", "jet.skel", "", ""),
                new JadeAssetInfo("enemy", "SPINE", "enemy.skel", "", ""),
                new JadeAssetInfo("boom", "SPINE", "boom.skel", "", ""),
                new JadeAssetInfo("bullet_left", "IMAGE", "static.txt/bullet_left", "", ""),
                new JadeAssetInfo("bullet_right", "IMAGE", "static.txt/bullet_right", "", ""),
                new JadeAssetInfo("progress_container", "IMAGE", "static.txt/progress_container", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "static.txt/progress_bar", "", "")
        };
    }
}
