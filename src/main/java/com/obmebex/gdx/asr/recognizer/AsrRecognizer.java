/*
 * A recognizer a game keeps for its whole play: prepared once with its phrases, then started; what
 * it hears of each utterance goes to its listener, and it listens again until stopped.
 */
package com.obmebex.gdx.asr.recognizer;

import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.mode.AsrMode;
import com.obmebex.lib.gdx.android.platform.VoiceActivityDetector;

import engine.framework.base.platform.speech.RecognitionCallback;

public class AsrRecognizer extends VoiceActivityDetector {

    private AsrMode mode = AsrMode.KEYWORD;
    private RecognitionCallback listener;
    private boolean running;

    public void setMode(AsrMode mode) {
        this.mode = mode;
    }

    public AsrMode getMode() {
        return mode;
    }

    public void setListener(RecognitionCallback listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        listenOnce();
    }

    public void stop() {
        running = false;
        stopListening();
    }

    private void listenOnce() {
        startListening(new RecognitionCallback() {
            @Override
            public void onResult(AsrResult result) {
                if (listener != null && !result.isNoInput()) {
                    listener.onResult(result);
                }
                if (running) {
                    listenOnce();
                }
            }
        });
    }
}
