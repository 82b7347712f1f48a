/*
 * Item table of the synonym game in the animal category: the animals whose creatures may stand for
 * the other choice beside the word asked.
 */
package com.obmebex.ai.english.game.object.select.synonym;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfoAnimal extends JadeItemInfo {

    public static final String[] NAMES = {
            "bear", "cow", "elephant", "giraffe", "horse", "lion", "monkey", "pig", "sheep", "tiger"};

    public ItemInfoAnimal() {
        data = new JadeItemInfo[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            data[i] = new JadeItemInfo(NAMES[i]);
        }
    }
}
