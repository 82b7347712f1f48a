/*
 * The item table of the tree planting game: the trees it can grow (a lesson word, or "fruits" for
 * the apple tree) and the music that plays once each has grown.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("fruits", "music_apple_tree"),
                new JadeItemInfo("apple", "music_apple_tree"),
                new JadeItemInfo("banana", "music_banana_tree"),
                new JadeItemInfo("watermelon", "yay_watermelon"),
                new JadeItemInfo("orange", "music_orange_tree"),
                new JadeItemInfo("pear", "music_pear_tree")
        };
    }
}
