/*
 * Item table of the flashlight game: the words whose drawings hide on the board and whose
 * pictures make the cards, with the scale of each drawing.
 */
package com.obmebex.ai.english.game.object.guess.flashlight;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public static final String[] NAMES = {
            "doctor", "driver", "teacher", "student", "engineer", "nurse", "farmer", "chef", "singer",
            "fireman", "policeman", "dentist", "pilot", "baker", "painter", "elephant", "tiger", "lion"};

    public ItemInfo() {
        data = new JadeItemInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            data[i] = new JadeItemInfo(NAMES[i], "1");
        }
    }
}
