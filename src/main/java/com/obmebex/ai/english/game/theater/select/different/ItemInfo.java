/*
 * The item table of the odd-one-out theatre: for each word, the numbers of its skeletons (its six
 * poses) that may be the odd one out, separated by ";".
 */
package com.obmebex.ai.english.game.theater.select.different;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("dog", "1;2;3"),
                new JadeItemInfo("cat", "1;2;3"),
                new JadeItemInfo("pig", "1;2;3")
        };
    }
}
