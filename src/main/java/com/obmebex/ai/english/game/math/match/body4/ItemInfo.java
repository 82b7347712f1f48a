/*
 * The items of the math.match.body4 game: for each word the game is played with, the scene it
 * is played in (its first attribute).
 */
package com.obmebex.ai.english.game.math.match.body4;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("frog", "pond"),
                new JadeItemInfo("mouse", "house"),
                new JadeItemInfo("bee", "garden"),
        };
    }
}
