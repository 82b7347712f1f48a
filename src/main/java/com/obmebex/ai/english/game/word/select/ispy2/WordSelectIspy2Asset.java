/*
 * Assets of the i-spy word game: the shared game assets; the picture and its objects are listed by
 * its asset table.
 */
package com.obmebex.ai.english.game.word.select.ispy2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class WordSelectIspy2Asset extends BaseAiEnglishGameAsset {

    public WordSelectIspy2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
