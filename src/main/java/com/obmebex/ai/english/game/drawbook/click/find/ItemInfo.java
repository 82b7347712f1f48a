/*
 * Item table of the find-the-object page game: one row a page (its launch argument), its box
 * slots, their words, the feedback word of each slot, the slot that is the answer (without its bb
 * prefix) and where the answer's picture shows ("x,y" on the page).
 */
package com.obmebex.ai.english.game.drawbook.click.find;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("animal_drawbook2_scene3", "bb1;bb2;bb3", "giraffe;bear;monkey",
                        "giraffe;bear;monkey", "2", "500,250"),
                new JadeItemInfo("transportation_drawbook1_scene1", "bb1;bb2;bb3", "bicycle;bus;car",
                        "bicycle;bus;car", "1", "250,250"),
        };
    }
}
