/*
 * Assets of the animal guessing game: the shared game assets; the windows, doors, animals and
 * cards are listed by its asset table.
 */
package com.obmebex.ai.english.game.word.guess.animal;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class WordGuessAnimalAsset extends BaseAiEnglishGameAsset {

    public WordGuessAnimalAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
