/*
 * Asset table of the listen-and-order game: the scene, the shelf with up to four boxes in a row
 * (box_1 to box_4, from the left), the places the options wait on below, and the light that marks
 * a box filled right.
 */
package com.obmebex.ai.english.game.object.listen.order;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.listen.order";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("shelf", "IMAGE", "static.txt/shelf", "600c", "280c"),
                new JadeAssetInfo("box_1", "POSITION", "", "300c", "280c"),
                new JadeAssetInfo("box_2", "POSITION", "", "500c", "280c"),
                new JadeAssetInfo("box_3", "POSITION", "", "700c", "280c"),
                new JadeAssetInfo("box_4", "POSITION", "", "900c", "280c"),
                new JadeAssetInfo("home_1", "POSITION", "", "300c", "600c"),
                new JadeAssetInfo("home_2", "POSITION", "", "500c", "600c"),
                new JadeAssetInfo("home_3", "POSITION", "", "700c", "600c"),
                new JadeAssetInfo("home_4", "POSITION", "", "900c", "600c"),
                new JadeAssetInfo("light_answer", "IMAGE", "static.txt/light_answer"),
        };
    }
}
