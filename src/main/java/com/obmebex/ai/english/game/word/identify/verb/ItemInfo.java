/*
 * The words whose characters stand beside each round's answer (the animals of the course).
 */
package com.obmebex.ai.english.game.word.identify.verb;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"), new JadeItemInfo("dog"), new JadeItemInfo("rabbit"),
                new JadeItemInfo("duck"), new JadeItemInfo("pig"), new JadeItemInfo("elephant"),
                new JadeItemInfo("tiger"), new JadeItemInfo("lion"), new JadeItemInfo("giraffe"),
                new JadeItemInfo("bear"), new JadeItemInfo("monkey")
        };
    }
}
