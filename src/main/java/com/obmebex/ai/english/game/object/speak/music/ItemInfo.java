/*
 * Item table of the music game: a row per falling thing, its time of arrival at the chairs in
 * seconds from the start of the song, then the number of its word (1 to 4; the rows from the
 * thirteenth on take a word at random).
 */
package com.obmebex.ai.english.game.object.speak.music;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("drop_1", "4.0", "1"),
                new JadeItemInfo("drop_2", "6.5", "2"),
                new JadeItemInfo("drop_3", "9.0", "3"),
                new JadeItemInfo("drop_4", "11.5", "4"),
                new JadeItemInfo("drop_5", "14.0", "1"),
                new JadeItemInfo("drop_6", "16.5", "2"),
                new JadeItemInfo("drop_7", "19.0", "3"),
                new JadeItemInfo("drop_8", "21.5", "4"),
                new JadeItemInfo("drop_9", "24.0", "1"),
                new JadeItemInfo("drop_10", "26.5", "2"),
                new JadeItemInfo("drop_11", "29.0", "3"),
                new JadeItemInfo("drop_12", "31.5", "4"),
                new JadeItemInfo("drop_13", "34.0", "1"),
                new JadeItemInfo("drop_14", "36.5", "2"),
                new JadeItemInfo("drop_15", "39.0", "3"),
                new JadeItemInfo("drop_16", "41.5", "4"),
        };
    }
}
