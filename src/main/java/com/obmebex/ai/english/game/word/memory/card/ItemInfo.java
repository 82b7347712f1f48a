/*
 * The words the memory game deals its other cards from (besides the target word): the animals
 * of the course.
 */
package com.obmebex.ai.english.game.word.memory.card;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"), new JadeItemInfo("dog"), new JadeItemInfo("rabbit"),
                new JadeItemInfo("duck"), new JadeItemInfo("pig"), new JadeItemInfo("elephant"),
                new JadeItemInfo("monkey")
        };
    }
}
