/*
 * Hears what a recognizer made of one utterance.
 */
package engine.framework.base.platform.speech;

import com.obmebex.gdx.asr.AsrResult;

public interface RecognitionCallback {

    void onResult(AsrResult result);

    /** Part of an utterance heard so far; listeners that want it override this. */
    default void onPartialResult(AsrResult result) {
    }

    /** The recognizer failed; listeners that handle it override this. */
    default void onError(com.obmebex.gdx.asr.AsrException exception) {
    }
}
