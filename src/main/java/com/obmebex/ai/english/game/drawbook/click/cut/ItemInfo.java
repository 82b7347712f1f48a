/*
 * Item table of the cut-along page game: one row a page (its launch argument), the box slot to
 * tap, the page's sentence and the word spoken when the cut is made.
 */
package com.obmebex.ai.english.game.drawbook.click.cut;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("animal_drawbook2_scene2", "bb1", "cut the rope", "monkey"),
        };
    }
}
