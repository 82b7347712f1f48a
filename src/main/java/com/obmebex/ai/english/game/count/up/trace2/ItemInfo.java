/*
 * The item table of the dot-to-dot game: per picture word, the x and y the object that comes out
 * of the finished picture moves further on its second hop.
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("wolf", "0", "0"),
                new JadeItemInfo("snake", "20", "-10"),
                new JadeItemInfo("alligator", "-20", "10")
        };
    }
}
