/*
 * Answer to the microphone permission asked before speech recognition: when it is granted the
 * world's recognizer starts listening for the word with its tries; when it is refused the failure
 * callback hears that nothing came in for the word.
 */
package com.obmebex.ai.english;

import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;

import engine.framework.base.platform.PermissionHelper;

class AsrPermissionCallback implements PermissionHelper.Callback {

    final BaseAiEnglishWorld<?, ?> world;
    final String word;
    final int maxTry;
    final AsrCallback onFail;

    AsrPermissionCallback(BaseAiEnglishWorld<?, ?> world, String word, int maxTry, AsrCallback onFail) {
        this.world = world;
        this.word = word;
        this.maxTry = maxTry;
        this.onFail = onFail;
    }

    @Override
    public void onGranted() {
        world.asrEntity.start(word, maxTry);
    }

    @Override
    public void onDenied() {
        if (onFail != null) {
            onFail.onResult(new AsrResult(word, "", 0, false));
        }
    }
}
