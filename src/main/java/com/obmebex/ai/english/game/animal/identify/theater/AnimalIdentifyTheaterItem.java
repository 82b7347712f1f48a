/*
 * The item of the theater game: the animals of its table, from which each word of the round gets
 * a group of boards (the word among other animals).
 */
package com.obmebex.ai.english.game.animal.identify.theater;

import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;

public class AnimalIdentifyTheaterItem extends BaseAiEnglishGameItem {

    public AnimalIdentifyTheaterItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * One group of size names for each of the first groups words of the round: the word among
     * size - 1 other animals of the table.
     */
    public String[][] pickWordGroups(int groups, int size) {
        return getGroupedNames(groups, size, 1);
    }
}
