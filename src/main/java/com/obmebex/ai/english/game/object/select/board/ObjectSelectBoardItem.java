/*
 * The item table of the board game as the game asks it: choices are the target word and other
 * names of the table, the target at a random place.
 */
package com.obmebex.ai.english.game.object.select.board;

import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectSelectBoardItem extends BaseAiEnglishGameItem {

    public ObjectSelectBoardItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * count names: target names of the game's words and count - target other names.
     */
    public String[] getChoices(int count, int target) {
        return getGroupNames(count, target);
    }
}
