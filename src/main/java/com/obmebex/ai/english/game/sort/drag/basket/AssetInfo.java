/*
 * The asset table of the sorting game: two baskets (each takes the things of one word of the
 * game), the six places the things lie at, and the front and back of the glow around a thing that
 * is picked up.
 */
package com.obmebex.ai.english.game.sort.drag.basket;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "sort.drag.basket";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("basket_a", "IMAGE", "static.txt/basket", "340c", "220c"),
                new JadeAssetInfo("basket_b", "IMAGE", "static.txt/basket", "860c", "220c"),
                new JadeAssetInfo("place_1", "POSITION", "", "200c", "560c"),
                new JadeAssetInfo("place_2", "POSITION", "", "360c", "640c"),
                new JadeAssetInfo("place_3", "POSITION", "", "520c", "560c"),
                new JadeAssetInfo("place_4", "POSITION", "", "680c", "640c"),
                new JadeAssetInfo("place_5", "POSITION", "", "840c", "560c"),
                new JadeAssetInfo("place_6", "POSITION", "", "1000c", "640c"),
                new JadeAssetInfo("front", "SPINE", "front.skel"),
                new JadeAssetInfo("back", "SPINE", "back.skel")
        };
    }
}
