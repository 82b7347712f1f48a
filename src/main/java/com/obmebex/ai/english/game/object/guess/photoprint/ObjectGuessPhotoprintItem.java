/*
 * The item table of the photo print game as its asset asks it: the choices are the game's word and
 * other names of the table, the word at a random place.
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectGuessPhotoprintItem extends BaseAiEnglishGameItem {

    public ObjectGuessPhotoprintItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * count names: the game's word and count - 1 other names.
     */
    public String[] getChoices(int count) {
        return getGroupNames(count, 1);
    }
}
