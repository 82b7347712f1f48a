/*
 * The words the move puzzle deals its other cards from (besides the target word).
 */
package com.obmebex.ai.english.game.word.move.puzzle;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("cat"), new JadeItemInfo("dog"), new JadeItemInfo("rabbit"),
                new JadeItemInfo("duck"), new JadeItemInfo("pig"), new JadeItemInfo("elephant"),
                new JadeItemInfo("giraffe"), new JadeItemInfo("bear"), new JadeItemInfo("monkey")
        };
    }
}
