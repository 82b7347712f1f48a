/*
 * Item table of the crane game: the objects that lie on the ground beside the word's.
 */
package com.obmebex.ai.english.game.object.find.crane;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("elephant"),
                new JadeItemInfo("tiger"),
                new JadeItemInfo("lion"),
                new JadeItemInfo("doctor"),
                new JadeItemInfo("nurse"),
        };
    }
}
