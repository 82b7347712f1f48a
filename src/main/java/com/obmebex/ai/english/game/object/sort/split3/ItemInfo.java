/*
 * Item table of the split3 sorting game: an item is a pair of kinds; its six attributes are the
 * voices of the things to sort, the first three of the first kind and the last three of the
 * second.
 */
package com.obmebex.ai.english.game.object.sort.split3;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("fruit_vegetable", "apple", "banana", "grape", "carrot", "tomato", "potato"),
        };
    }
}
