/*
 * Level records of the "math.put.hat4" game: per level the colour of the hat, the glasses and the
 * bow of each size ("big-red,small-blue"), and the frame of its effect the actor shows when it is
 * told which piece it wears.
 */
package com.obmebex.ai.english.game.math.put.hat4;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("milk", "big-red,small-blue", "big-black,small-white", "big-pink,small-yellow", "1"),
        };
    }
}
