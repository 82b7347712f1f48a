/*
 * Item table of the packing game: the things offered beside the word's own (an atlas each, with
 * the picture "object1").
 */
package com.obmebex.ai.english.game.object.select.packing;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("doctor"),
                new JadeItemInfo("nurse"),
                new JadeItemInfo("farmer"),
                new JadeItemInfo("chef"),
                new JadeItemInfo("pilot"),
                new JadeItemInfo("teacher"),
                new JadeItemInfo("elephant"),
                new JadeItemInfo("tiger"),
                new JadeItemInfo("lion"),
        };
    }
}
