/*
 * The table of the "math.put.hat2" game: the transition the clothing comes in on (its slots hat1
 * and hat2 are where the two pieces wait), the two places of the actors' shadows and the shadows
 * of each size. The actors of a word are in its own table (AssetInfoDog).
 */
package com.obmebex.ai.english.game.math.put.hat2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.put.hat2";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "back.png", "600c", "400c"),
                new JadeAssetInfo("transition", "SPINE", "transition.skel", "600c", "400c"),
                new JadeAssetInfo("shadow_position_a", "POSITION", "", "380c", "230c"),
                new JadeAssetInfo("shadow_position_b", "POSITION", "", "820c", "230c"),
                new JadeAssetInfo("shadow_big", "SPINE", "shadow_big.skel", "", ""),
                new JadeAssetInfo("shadow_small", "SPINE", "shadow_small.skel", "", ""),
        };
    }
}
