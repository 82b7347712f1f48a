/*
 * Hears whether a recognizer is ready to listen for its phrases.
 */
package engine.framework.base.platform.speech;

import com.obmebex.gdx.asr.AsrException;

public interface PhrasesCallback {

    void onSuccess();

    void onError(AsrException exception);

}
