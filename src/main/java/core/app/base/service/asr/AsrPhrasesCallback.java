/*
 * Told whether the speech recognizer could take the phrases it is to listen for.
 */
package core.app.base.service.asr;

import com.obmebex.gdx.asr.AsrException;

public interface AsrPhrasesCallback {

    void onSuccess();

    void onFailure(AsrException e);
}
