/*
 * Assets of the test.speech.asr game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.test.speech.asr;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class TestSpeechAsrAsset extends BaseAiEnglishGameAsset {

    public TestSpeechAsrAsset(JadeGame<?, ?> game) {
        super(game);
    }
}
