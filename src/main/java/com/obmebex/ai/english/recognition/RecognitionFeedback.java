/*
 * Speaks feedback on speech recognition results: a cheer when the word was said well, a gentle
 * "wrong" reaction when something else was heard. No input gets no reaction.
 */
package com.obmebex.ai.english.recognition;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.media.MediaAction;

public class RecognitionFeedback implements AsrEntity.AsrListener {

    private final BaseAiEnglishWorld<?, ?> world;

    private final AsrEntity asrEntity;

    public RecognitionFeedback(BaseAiEnglishWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
        this.asrEntity = asrEntity;
    }

    @Override
    public void onResult(AsrEntity entity, String phrase, AsrResult result) {
        if (entity != asrEntity || result.isNoInput()) {
            return;
        }
        BaseAiEnglishAsset asset = (BaseAiEnglishAsset) world.getAsset();
        MediaAction voice = result.isPassed() ? asset.rightReactionVoice() : asset.wrongReactionVoice();
        if (voice != null) {
            world.playMedia(voice);
        }
    }
}
