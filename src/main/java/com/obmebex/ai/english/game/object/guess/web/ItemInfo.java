/*
 * Item table of the spider-web game: the objects whose cards may lie beside the card of the
 * round's word (each has an atlas of its pictures, named by the object).
 */
package com.obmebex.ai.english.game.object.guess.web;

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
