/*
 * Asset table of the checkout game: the scene and its skeletons, most of which lie over the whole
 * scene (the goods' way into the bag, the price bubble, the cashier with its keys and display, its
 * drawer with the coin slots, the wallet's back with the coins' places); the bag and the receipt
 * stand at their corners, the wallet's front at its middle,
 * the goods skeleton, how many goods the bag takes, and the pictures of the atlas (the display's
 * digits and tick, the keys, the coin, the goods and the receipt's numbers).
 */
package com.obmebex.ai.english.game.object.buy.checkout;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.buy.checkout";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("transition", "SPINE", "transition.skel", "0", "0"),
                new JadeAssetInfo("bag", "SPINE", "bag.skel", "60", "380"),
                new JadeAssetInfo("bubble_spine", "SPINE", "bubble.skel", "0", "0"),
                new JadeAssetInfo("cashier", "SPINE", "cashier.skel", "0", "0"),
                new JadeAssetInfo("cashier_disk", "SPINE", "cashier_disk.skel", "0", "0"),
                new JadeAssetInfo("cashier_paper", "SPINE", "cashier_paper.skel", "900", "620"),
                new JadeAssetInfo("wallet_back", "SPINE", "wallet_back.skel", "0", "0"),
                new JadeAssetInfo("wallet_front", "SPINE", "wallet_front.skel", "570", "620"),
                new JadeAssetInfo("goods_transition", "SPINE", "goods_transition.skel"),
                new JadeAssetInfo("goods_count", "VALUE", "5"),
                new JadeAssetInfo("0", "IMAGE", "static.txt/0"),
                new JadeAssetInfo("1", "IMAGE", "static.txt/1"),
                new JadeAssetInfo("2", "IMAGE", "static.txt/2"),
                new JadeAssetInfo("3", "IMAGE", "static.txt/3"),
                new JadeAssetInfo("4", "IMAGE", "static.txt/4"),
                new JadeAssetInfo("5", "IMAGE", "static.txt/5"),
                new JadeAssetInfo("6", "IMAGE", "static.txt/6"),
                new JadeAssetInfo("7", "IMAGE", "static.txt/7"),
                new JadeAssetInfo("8", "IMAGE", "static.txt/8"),
                new JadeAssetInfo("9", "IMAGE", "static.txt/9"),
                new JadeAssetInfo("right", "IMAGE", "static.txt/right"),
                new JadeAssetInfo("button_1", "IMAGE", "static.txt/button_1"),
                new JadeAssetInfo("button_2", "IMAGE", "static.txt/button_2"),
                new JadeAssetInfo("button_3", "IMAGE", "static.txt/button_3"),
                new JadeAssetInfo("button_4", "IMAGE", "static.txt/button_4"),
                new JadeAssetInfo("button_5", "IMAGE", "static.txt/button_5"),
                new JadeAssetInfo("button_6", "IMAGE", "static.txt/button_6"),
                new JadeAssetInfo("button_7", "IMAGE", "static.txt/button_7"),
                new JadeAssetInfo("button_8", "IMAGE", "static.txt/button_8"),
                new JadeAssetInfo("button_9", "IMAGE", "static.txt/button_9"),
                new JadeAssetInfo("button_enter", "IMAGE", "static.txt/button_enter"),
                new JadeAssetInfo("coin", "IMAGE", "static.txt/coin"),
                new JadeAssetInfo("goods_1", "IMAGE", "static.txt/goods_1"),
                new JadeAssetInfo("goods_2", "IMAGE", "static.txt/goods_2"),
                new JadeAssetInfo("goods_3", "IMAGE", "static.txt/goods_3"),
                new JadeAssetInfo("goods_4", "IMAGE", "static.txt/goods_4"),
                new JadeAssetInfo("goods_5", "IMAGE", "static.txt/goods_5"),
                new JadeAssetInfo("bag_number_1", "IMAGE", "static.txt/bag_number_1"),
                new JadeAssetInfo("bag_number_2", "IMAGE", "static.txt/bag_number_2"),
                new JadeAssetInfo("bag_number_3", "IMAGE", "static.txt/bag_number_3"),
                new JadeAssetInfo("bag_number_4", "IMAGE", "static.txt/bag_number_4"),
                new JadeAssetInfo("bag_number_5", "IMAGE", "static.txt/bag_number_5"),
                new JadeAssetInfo("bag_number_6", "IMAGE", "static.txt/bag_number_6"),
                new JadeAssetInfo("bag_number_7", "IMAGE", "static.txt/bag_number_7"),
                new JadeAssetInfo("bag_number_8", "IMAGE", "static.txt/bag_number_8"),
                new JadeAssetInfo("bag_number_9", "IMAGE", "static.txt/bag_number_9"),
        };
    }
}
