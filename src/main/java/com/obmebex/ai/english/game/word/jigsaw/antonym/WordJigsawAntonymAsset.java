/*
 * Assets of the antonym jigsaw game: the shared game assets; the slots and pieces are listed by
 * its asset table.
 */
package com.obmebex.ai.english.game.word.jigsaw.antonym;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class WordJigsawAntonymAsset extends BaseAiEnglishGameAsset {

    public WordJigsawAntonymAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
