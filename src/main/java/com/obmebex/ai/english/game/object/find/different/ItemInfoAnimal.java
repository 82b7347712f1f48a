/*
 * Item table of the find-the-different-one game for the animal lessons: the animals whose six
 * looks (<name>1 to <name>6) float in the bubbles beside the answer's.
 */
package com.obmebex.ai.english.game.object.find.different;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfoAnimal extends JadeItemInfo {

    public ItemInfoAnimal() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"), new JadeItemInfo("dog"), new JadeItemInfo("fish"),
                new JadeItemInfo("bird"), new JadeItemInfo("turtle"), new JadeItemInfo("rabbit"),
                new JadeItemInfo("chicken"), new JadeItemInfo("duck"), new JadeItemInfo("pig"),
                new JadeItemInfo("frog"), new JadeItemInfo("mouse"), new JadeItemInfo("bee"),
                new JadeItemInfo("elephant"), new JadeItemInfo("tiger"), new JadeItemInfo("lion"),
                new JadeItemInfo("monkey"), new JadeItemInfo("horse"), new JadeItemInfo("sheep"),
        };
    }
}
