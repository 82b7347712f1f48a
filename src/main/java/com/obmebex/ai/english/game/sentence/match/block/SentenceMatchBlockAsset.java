/*
 * Assets of the sentence.match.block game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.sentence.match.block;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class SentenceMatchBlockAsset extends BaseAiEnglishGameAsset {

    public SentenceMatchBlockAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
