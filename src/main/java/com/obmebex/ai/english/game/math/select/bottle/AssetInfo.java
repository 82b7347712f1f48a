/*
 * The table of the "math.select.bottle" game: the scene transition and the bear in the middle,
 * the two places the world centres the shelves' boxes on (a shelf's root, the middle of the bottle
 * on it, lies half a box, 130 px, left of its place), and the bottle and shelf skeletons the world
 * builds its bottles from.
 */
package com.obmebex.ai.english.game.math.select.bottle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.select.bottle";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("scene_bear", "SPINE", "scene_bear.skel", "600c", "300c"),
                new JadeAssetInfo("shelf_position_0", "POSITION", "", "510c", "560c"),
                new JadeAssetInfo("shelf_position_1", "POSITION", "", "950c", "560c"),
                new JadeAssetInfo("bottle", "SPINE", "bottle.skel", "", ""),
                new JadeAssetInfo("shelf", "SPINE", "shelf.skel", "", ""),
        };
    }
}
