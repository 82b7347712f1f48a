/*
 * The items of the math.same.shape game: for each word the game is played with, the word said
 * when the different picture is found (its first attribute).
 */
package com.obmebex.ai.english.game.math.same.shape;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("frog", "frog"),
                new JadeItemInfo("mouse", "mouse"),
                new JadeItemInfo("bee", "bee"),
        };
    }
}
