/*
 * Level table of the dog pictures with 5 differences: the two pictures and, for each difference,
 * its centre within the picture ("spot_position_<i>", from the picture's left edge and the top of
 * the scene) and its size ("spot_size_<i>", width and height).
 */
package com.obmebex.ai.english.game.object.spot.difference;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoDog5 extends JadeAssetInfo {

    public AssetInfoDog5() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("differences", "PROPERTY", "5", "", ""),
                new JadeAssetInfo("picture_a", "IMAGE", "static.txt/dog5_a", "", ""),
                new JadeAssetInfo("picture_b", "IMAGE", "static.txt/dog5_b", "", ""),
                new JadeAssetInfo("spot_position_0", "POSITION", "", "120", "180"),
                new JadeAssetInfo("spot_size_0", "POSITION", "", "90", "80"),
                new JadeAssetInfo("spot_position_1", "POSITION", "", "420", "220"),
                new JadeAssetInfo("spot_size_1", "POSITION", "", "70", "70"),
                new JadeAssetInfo("spot_position_2", "POSITION", "", "250", "420"),
                new JadeAssetInfo("spot_size_2", "POSITION", "", "100", "60"),
                new JadeAssetInfo("spot_position_3", "POSITION", "", "460", "470"),
                new JadeAssetInfo("spot_size_3", "POSITION", "", "60", "90"),
                new JadeAssetInfo("spot_position_4", "POSITION", "", "90", "560"),
                new JadeAssetInfo("spot_size_4", "POSITION", "", "80", "80"),
        };
    }
}
