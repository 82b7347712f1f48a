/*
 * Item table of the counting page: one row a page (its launch argument), the numbers on the
 * boards, the answer, where each counted object's circle lies ("x,y" on the page), where each board
 * stands, and the side each board slides in from.
 */
package com.obmebex.ai.english.game.drawbook.select.count;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("animal_drawbook3_scene4", "2;3;4", "3", "250,250;450,250;650,250",
                        "250,550;500,550;750,550", "down;down;down"),
        };
    }
}
