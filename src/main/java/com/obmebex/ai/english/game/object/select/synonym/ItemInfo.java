/*
 * Item table of the synonym game: the words whose creatures may stand for the other choice (the
 * occupation category; ItemInfoAnimal holds the animal category's).
 */
package com.obmebex.ai.english.game.object.select.synonym;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public static final String[] NAMES = {
            "doctor", "driver", "teacher", "student", "engineer", "nurse", "farmer", "chef", "singer",
            "fireman", "policeman", "dentist", "pilot", "baker", "painter", "scientist", "reporter",
            "fisherman"};

    public ItemInfo() {
        data = new JadeItemInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            data[i] = new JadeItemInfo(NAMES[i]);
        }
    }
}
