/*
 * Asset table of the pet market under the key animal.market.pet: the shop, three customers who
 * walk in (their "pet" slot takes the sold pet), the cashier, the place of the pet shelf, the
 * shelf (its slots animal<type>_<id> hold the pets, its coin animation pays), and the fish bag and
 * the bird cage (their "attachment" slot takes the pet).
 */
package com.obmebex.ai.english.game.animal.market.pet;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.market.pet";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "static.txt/scene", "0", "0"),
                new JadeAssetInfo("customer1", "SPINE", "customer1.skel", "600c", "400c"),
                new JadeAssetInfo("customer2", "SPINE", "customer2.skel", "600c", "400c"),
                new JadeAssetInfo("customer3", "SPINE", "customer3.skel", "600c", "400c"),
                new JadeAssetInfo("scene_cashier", "SPINE", "cashier.skel", "900c", "330c"),
                new JadeAssetInfo("scene_container_pos", "POSITION", "", "600", "400"),
                new JadeAssetInfo("container", "SPINE", "container.skel"),
                new JadeAssetInfo("scene_fishbag", "SPINE", "fishbag.skel"),
                new JadeAssetInfo("scene_birdcage", "SPINE", "birdcage.skel"),
        };
    }
}
