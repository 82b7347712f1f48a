/*
 * Item table of the find-them-all page game: one row a page (its launch argument), its box slots,
 * their hint words, the word or sound ("sound_...") each slot says, the clip that follows each
 * (none), the ids of the slots to find, how many finish the page, and where the picture of each
 * found one shows ("x,y" on the page, in the order of the ids).
 */
package com.obmebex.ai.english.game.drawbook.click.multifind;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("animal_drawbook2_scene4", "bb1;bb2;bb3", "penguin;bear;penguin",
                        "penguin;bear;penguin", "", "1;3", "2", "200,250;800,250"),
        };
    }
}
