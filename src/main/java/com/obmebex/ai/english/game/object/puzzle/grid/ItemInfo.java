/*
 * Item table of the grid puzzle: the words whose cards are offered beside the game's word.
 */
package com.obmebex.ai.english.game.object.puzzle.grid;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("elephant"),
                new JadeItemInfo("tiger"),
                new JadeItemInfo("lion"),
                new JadeItemInfo("doctor"),
                new JadeItemInfo("nurse"),
        };
    }
}
