/*
 * Item table of the fishing game: the sea animals that swim beside the one asked for (a name
 * starting with "fish" is a fish).
 */
package com.obmebex.ai.english.game.animal.find.fishing;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("fish1"),
                new JadeItemInfo("fish2"),
                new JadeItemInfo("fish3"),
                new JadeItemInfo("frog"),
                new JadeItemInfo("turtle"),
                new JadeItemInfo("crab"),
                new JadeItemInfo("shark"),
                new JadeItemInfo("octopus"),
        };
    }
}
