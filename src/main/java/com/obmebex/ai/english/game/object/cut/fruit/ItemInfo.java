/*
 * Item table of the fruit-cutting game: the words a fruit may be labelled with.
 */
package com.obmebex.ai.english.game.object.cut.fruit;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("apple"), new JadeItemInfo("banana"), new JadeItemInfo("grape"),
                new JadeItemInfo("orange"), new JadeItemInfo("pear"), new JadeItemInfo("peach"),
                new JadeItemInfo("lemon"), new JadeItemInfo("melon"), new JadeItemInfo("cherry"),
                new JadeItemInfo("mango"),
        };
    }
}
