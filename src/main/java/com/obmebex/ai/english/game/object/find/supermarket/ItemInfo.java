/*
 * Item table of the supermarket game: the things that come along the shelves (an atlas each in the
 * game's folder, with the picture of the thing, "object1", and its shadow).
 */
package com.obmebex.ai.english.game.object.find.supermarket;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("elephant"),
                new JadeItemInfo("tiger"),
                new JadeItemInfo("lion"),
                new JadeItemInfo("scientist"),
                new JadeItemInfo("reporter"),
                new JadeItemInfo("fisherman"),
                new JadeItemInfo("doctor"),
                new JadeItemInfo("nurse"),
        };
    }
}
