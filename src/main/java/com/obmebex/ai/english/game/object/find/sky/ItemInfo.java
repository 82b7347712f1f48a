/*
 * Item table of the sky game: an item is a word of the game, and its attribute the voices of its
 * six cards, separated by ';' (three cards a page).
 */
package com.obmebex.ai.english.game.object.find.sky;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("elephant", "trunk;ears;tail;legs;water;grass"),
                new JadeItemInfo("tiger", "stripes;tail;teeth;paws;tree;river"),
                new JadeItemInfo("lion", "mane;tail;teeth;paws;rock;sun"),
                new JadeItemInfo("scientist", "flask;microscope;glasses;coat;book;computer"),
                new JadeItemInfo("reporter", "microphone;camera;notebook;pen;news;phone"),
                new JadeItemInfo("fisherman", "boat;net;fish;rod;hat;sea"),
        };
    }
}
