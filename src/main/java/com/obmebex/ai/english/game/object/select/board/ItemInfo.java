/*
 * Item table of the board game: the words whose pictures the other boards show.
 */
package com.obmebex.ai.english.game.object.select.board;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public static final String[] NAMES = {
            "doctor", "driver", "teacher", "student", "engineer", "nurse", "farmer", "chef", "singer",
            "fireman", "policeman", "dentist", "pilot", "baker", "painter", "elephant", "tiger", "lion"};

    public ItemInfo() {
        data = new JadeItemInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            data[i] = new JadeItemInfo(NAMES[i]);
        }
    }
}
