/*
 * The names a child may take: one row a pair, the boy's name first and the girl's second (the
 * name list reads the column of the learner's gender).
 */
package com.obmebex.ai.english.game.ai.scene.name;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("name_1", "Tom", "Amy"),
                new JadeItemInfo("name_2", "Sam", "Lily"),
                new JadeItemInfo("name_3", "Max", "Emma"),
                new JadeItemInfo("name_4", "Ben", "Lucy"),
                new JadeItemInfo("name_5", "Jack", "Mia"),
                new JadeItemInfo("name_6", "Leo", "Anna")
        };
    }
}
