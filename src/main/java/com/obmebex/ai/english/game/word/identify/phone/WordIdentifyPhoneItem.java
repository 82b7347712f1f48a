/*
 * The item table of the phone word game: the pictures it may offer besides the word called, from
 * which its asset picks the decoys at random.
 */
package com.obmebex.ai.english.game.word.identify.phone;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;

public class WordIdentifyPhoneItem extends JadeItem {

    public WordIdentifyPhoneItem(JadeGame<?, ?> game) {
        super(game);
    }
}
