/*
 * Assets of the test.asr.keen game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.asr.keen;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestAsrKeenAsset extends BaseAiEnglishGameAsset {

    public TestAsrKeenAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
