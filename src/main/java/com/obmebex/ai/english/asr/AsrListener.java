/*
 * Answers a word the learner said that was recognized: the game overrides onRecognized (to echo
 * the word, for one) and runs the given task when it is done, which ends the round. Set on a
 * recognizer with AsrEntity.setListener; a new one replaces the one set before.
 */
package com.obmebex.ai.english.asr;

import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.entity.AsrEntity;

public class AsrListener implements AsrEntity.AsrListener {

    protected final BaseAiEnglishWorld<?, ?> world;

    protected final AsrEntity asrEntity;

    public AsrListener(BaseAiEnglishWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
        this.asrEntity = asrEntity;
    }

    @Override
    public void onResult(AsrEntity entity, String phrase, AsrResult result) {
        if (result.isPassed()) {
            onRecognized(phrase, entity::stopListening);
        }
    }

    /**
     * The word was recognized; done ends the round.
     */
    public void onRecognized(String word, Runnable done) {
        done.run();
    }
}
