/*
 * The homework of each lesson that is a riddle: one row a lesson, the category as the name, then
 * the day and "yes" when the question is a riddle (the scene then plays the riddle guide).
 */
package com.obmebex.ai.english.game.ai.scene.homework;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("animal", "7", "yes"),
                new JadeItemInfo("school", "7", "yes")
        };
    }
}
