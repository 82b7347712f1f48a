/*
 * The table of the "math.put.hat6" game: the scene and actor transitions, the big and the small
 * actor, and the box the items come in on. The items of a level are in the dog tables
 * (AssetInfoDog3, AssetInfoDog5, AssetInfoDog7) that MathPutHat6Asset adds.
 */
package com.obmebex.ai.english.game.math.put.hat6;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.put.hat6";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("actor_transition", "SPINE", "actor_transition.skel", "600c", "400c"),
                new JadeAssetInfo("actor_big", "SPINE", "actor_big.skel", "380c", "360c"),
                new JadeAssetInfo("actor_small", "SPINE", "actor_small.skel", "820c", "400c"),
                new JadeAssetInfo("box", "IMAGE", "box.png", "", ""),
        };
    }
}
