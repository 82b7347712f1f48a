/*
 * Item table of the theater game: the animals a board may show beside the animal asked for.
 */
package com.obmebex.ai.english.game.animal.identify.theater;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"),
                new JadeItemInfo("dog"),
                new JadeItemInfo("rabbit"),
                new JadeItemInfo("duck"),
                new JadeItemInfo("pig"),
                new JadeItemInfo("elephant"),
                new JadeItemInfo("tiger"),
                new JadeItemInfo("lion"),
                new JadeItemInfo("giraffe"),
                new JadeItemInfo("bear"),
                new JadeItemInfo("monkey"),
                new JadeItemInfo("penguin"),
        };
    }
}
