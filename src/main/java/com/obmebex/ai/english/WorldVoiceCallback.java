/*
 * Starts speech recognition for one piece of text once playback reports that it is ready. onReady
 * chains three asynchronous steps: initialise the ASR service, load the phrases of the world's
 * asrEntity, then start recognising the text at index. Each step runs only after the previous one
 * succeeds. A playback fallback, or any failure along the chain, hands the same text and callback
 * to the world's handleAsrFailure.
 */
package com.obmebex.ai.english;

import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrException;

import core.app.base.service.Services;
import core.app.base.service.asr.AsrInitCallback;
import core.app.base.service.asr.AsrPhrasesCallback;
import core.app.base.service.play.PlayCallback;

class WorldVoiceCallback implements PlayCallback {

    final BaseAiEnglishWorld world;
    final String text;
    final int index;
    /**
     * Used only on the failure paths here; the success path starts recognition without it.
     */
    final AsrCallback callback;

    WorldVoiceCallback(BaseAiEnglishWorld world, String text, int index, AsrCallback callback) {
        this.world = world;
        this.text = text;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onFallback() {
        world.handleAsrFailure(text, callback);
    }

    @Override
    public void onReady() {
        Services.asrService.initialize(new AsrInitCallback() {
            @Override
            public void onFailure(AsrException e) {
                world.handleAsrFailure(text, callback);
            }

            @Override
            public void onSuccess() {
                Services.asrService.loadPhrases(world.asrEntity.getPhrases(),
                        new AsrPhrasesCallback() {
                    @Override
                    public void onFailure(AsrException e) {
                        world.handleAsrFailure(text, callback);
                    }

                    @Override
                    public void onSuccess() {
                        world.asrEntity.startRecognition(text, index);
                    }
                });
            }
        });
    }
}
