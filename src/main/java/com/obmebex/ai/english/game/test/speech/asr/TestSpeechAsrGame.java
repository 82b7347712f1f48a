/*
 * Test screen: speech recognition over a word list. One shared instance; its type is
 * test.speech.asr.
 */
package com.obmebex.ai.english.game.test.speech.asr;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class TestSpeechAsrGame extends BaseAiEnglishGameGame<TestSpeechAsrWorld, TestSpeechAsrAsset> {

    private static TestSpeechAsrGame instance;

    public static TestSpeechAsrGame getInstance() {
        if (instance == null) {
            instance = new TestSpeechAsrGame();
        }
        return instance;
    }
}
