/*
 * Speech-recognition test world whose only added behaviour is a fixed word list.
 */
package com.obmebex.ai.english.game.test.speech.asr;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;

/**
 * 语音转文字测试
 */
public class TestSpeechAsrWorld extends BaseAiEnglishTemplateGameWorld {

    public TestSpeechAsrWorld(BaseAiEnglishAsset data) {
        super(data);
    }

    public String[] playIntroVoice() {
        // A new array on each call, always these four words in this order.
        return new String[] { "alligator", "wolf", "bee", "pig" };
    }
}
