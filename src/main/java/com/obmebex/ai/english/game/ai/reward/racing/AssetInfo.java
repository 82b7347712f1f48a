/*
 * The racing reward: the car and the three lanes it drives in (road_pos0 to road_pos2), the two
 * buttons that steer it, the road and the scenery that scroll, the finish line, the trees and
 * barricades beside the road, the coins, and the sounds of a button and of a coin collected.
 */
package com.obmebex.ai.english.game.ai.reward.racing;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ai.reward.racing";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("car", "SPINE", "car.skel", "600c", "600c"),
                new JadeAssetInfo("road_pos0", "POSITION", "", "450", "560"),
                new JadeAssetInfo("road_pos1", "POSITION", "", "600", "560"),
                new JadeAssetInfo("road_pos2", "POSITION", "", "750", "560"),
                new JadeAssetInfo("button_left", "IMAGE", "", "110c", "680c"),
                new JadeAssetInfo("button_right", "IMAGE", "", "!110c", "680c"),
                new JadeAssetInfo("road_ing", "IMAGE", ""),
                new JadeAssetInfo("scene", "IMAGE", ""),
                new JadeAssetInfo("road_over", "IMAGE", ""),
                new JadeAssetInfo("barricade_a", "IMAGE", ""),
                new JadeAssetInfo("barricade_b", "IMAGE", ""),
                new JadeAssetInfo("tree_a", "SPINE", "tree_a.skel"),
                new JadeAssetInfo("tree_b", "SPINE", "tree_b.skel"),
                new JadeAssetInfo("coin", "SPINE", "coin.skel"),
                new JadeAssetInfo("sound_click", "SOUND", "/effect/click_1.mp3"),
                new JadeAssetInfo("coin_basket", "SOUND", "coin_basket.mp3"),
        };
    }
}
