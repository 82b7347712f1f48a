/*
 * The item table of the magician's box game: for each word, the type of box it comes in (the box's
 * pose and, in the animal category, which hint picture it shows).
 */
package com.obmebex.ai.english.game.item.guess.box;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat", "1"),
                new JadeItemInfo("dog", "2"),
                new JadeItemInfo("fish", "1"),
                new JadeItemInfo("bird", "2"),
                new JadeItemInfo("rabbit", "1"),
                new JadeItemInfo("duck", "2")
        };
    }
}
