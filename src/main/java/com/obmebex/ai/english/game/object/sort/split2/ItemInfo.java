/*
 * Item table of the split2 sorting game: an item is a pair of scenes; its six attributes are the
 * words to sort, the first three belonging to scene A and the last three to scene B.
 */
package com.obmebex.ai.english.game.object.sort.split2;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("fruit_vegetable", "apple", "banana", "grape", "carrot", "tomato", "potato"),
        };
    }
}
