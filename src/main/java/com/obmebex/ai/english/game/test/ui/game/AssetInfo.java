/*
 * The asset table of the test card page (test.ui.game): the scene the card grid is centred on and
 * the round card ("circle", a region of static.txt) that each question or drawbook page gets.
 */
package com.obmebex.ai.english.game.test.ui.game;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "test.ui.game";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("circle", "IMAGE", "", "", ""),
        };
    }
}
