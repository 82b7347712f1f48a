/*
 * Asset table of the fruit train game: the scene, where the belt starts and ends, the train (its
 * slots fruit1 to fruit3 take the fruits, its sign shows its word), the places of up to three
 * trains, and the two hint signs.
 */
package com.obmebex.ai.english.game.object.choose.fruit;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.choose.fruit";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("fruit_start", "POSITION", "", "1300", "620"),
                new JadeAssetInfo("fruit_end", "POSITION", "", "-100", "620"),
                new JadeAssetInfo("train_0", "POSITION", "", "150", "180"),
                new JadeAssetInfo("train_1", "POSITION", "", "530", "180"),
                new JadeAssetInfo("train_2", "POSITION", "", "910", "180"),
                new JadeAssetInfo("train", "SPINE", "train.skel", "", ""),
                new JadeAssetInfo("hint_primary", "SPINE", "hint.skel", "300c", "420c"),
                new JadeAssetInfo("hint_secondary", "SPINE", "hint.skel", "900c", "420c"),
        };
    }
}
