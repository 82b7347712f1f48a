/*
 * The rows of the home trace game's item table: the words whose actors walk home, each with the
 * ids of its looks.
 */
package com.obmebex.ai.english.game.trace.line.home;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("wolf", "1,2"),
                new JadeItemInfo("snake", "1,2"),
                new JadeItemInfo("alligator", "1,2"),
                new JadeItemInfo("cat", "1,2"),
                new JadeItemInfo("dog", "1,2"),
                new JadeItemInfo("fish", "1,2")
        };
    }
}
