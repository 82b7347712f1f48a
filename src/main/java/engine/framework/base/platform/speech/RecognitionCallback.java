/*
 * Hears what a recognizer made of one utterance.
 */
package engine.framework.base.platform.speech;

import com.obmebex.gdx.asr.AsrResult;

public interface RecognitionCallback {

    void onResult(AsrResult result);

}
