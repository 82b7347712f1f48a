/*
 * Assets of the phone word game: the shared speech game assets; its pictures and voices are listed
 * by its asset table.
 */
package com.obmebex.ai.english.game.word.identify.phone2;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class WordIdentifyPhone2Asset extends BaseAiEnglishAsrGameAsset {

    public WordIdentifyPhone2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
