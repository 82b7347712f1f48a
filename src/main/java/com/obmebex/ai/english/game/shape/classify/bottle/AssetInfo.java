/*
 * Asset table of the bottle sorting game: the kitchen with its shelf, the box the bottles are
 * thrown into, the picture board that shows the word asked for, and the smoke of a wrong throw.
 */
package com.obmebex.ai.english.game.shape.classify.bottle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "shape.classify.bottle";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("box", "IMAGE", "box.png", "950c", "620c"),
                new JadeAssetInfo("board", "IMAGE", "board.png", "950c", "170c"),
                new JadeAssetInfo("smoke", "SOUND", "smoke.mp3", "", "")
        };
    }
}
