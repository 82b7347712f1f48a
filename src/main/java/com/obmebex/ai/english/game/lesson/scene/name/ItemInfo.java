/*
 * The names a child may take, in the form the name scene reads (game/ai/scene/name): one row a
 * pair, the boy's name first and the girl's second.
 */
package com.obmebex.ai.english.game.lesson.scene.name;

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
